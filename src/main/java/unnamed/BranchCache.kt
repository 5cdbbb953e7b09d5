/*
 * Process-wide mutable lists exposed as plain Java fields, shared by every reader and writer
 * without locking.
 */
package unnamed

import com.lanredor.arktrader.data.model.Bank
import com.lanredor.arktrader.data.model.Branch

/** The broker's banks (enabled ones, for deposit requests) and branches (eSouk pickup). */
object BranchCache {
    @JvmField
    val banks = ArrayList<Bank>()

    @JvmField
    val branches = ArrayList<Branch>()
}

/*
 * Sorts deposit requests by date, then by id, both descending.
 */
package unnamed

import com.lanredor.arktrader.data.model.DepositRequest

/** Orders the app's lists; kind 17: deposit requests, newest first. */
class ItemComparator(val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        else -> {
            val first = a as DepositRequest
            val second = b as DepositRequest
            // Swapping the arguments reverses the order; equal dates fall to requestId, so id 7
            // comes before id 5.
            compareValuesBy(second, first, { it.requestDate }, { it.requestId })
        }
    }
}

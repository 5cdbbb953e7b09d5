/*
 * Rebuilds the rows each time the cash-request data changes: two fixed rows with the formatted
 * balance and free margin, then one row per request. Resuming asks CashRequestRepository to
 * refresh.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/** What can be withdrawn (balance and free margin) over the account's cash requests. */
class WithdrawFragment : BaseFragment() {
    private val adapter = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tied to viewLifecycleOwner, so the observer ends with this view and a new view gets a
        // new one. Balance and free margin are read only when the requests change.
        CashRequestRepository.requests.observe(viewLifecycleOwner) { requests ->
            val settings = AppSettings.getInstance()
            val account = AccountRepository.account
            adapter.rows = listOf(
                Row(getString(R.string.balance), settings.formatAmount(account.balance)),
                Row(getString(R.string.free_margin), settings.formatAmount(account.freeMargin))
            ) + requests.map { Row("#${it.requestId}  ${settings.formatAmount(it.amount)}", it.comment, it) }
        }
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        CashRequestRepository.refresh(null)
    }
}

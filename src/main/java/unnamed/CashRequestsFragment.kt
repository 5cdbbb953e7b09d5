/*
 * Shows the repository's cash requests as rows of id, formatted amount and comment, and asks the
 * repository to reload on each resume. New lists reach the screen only through the observer.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/** The account's cash (withdrawal) requests, loaded again each time the section shows. */
class CashRequestsFragment : BaseFragment() {
    private val adapter = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed and
        // a recreated view does not leave an older observer writing to the adapter.
        CashRequestRepository.requests.observe(viewLifecycleOwner) { requests ->
            adapter.rows = requests.map { Row("#${it.requestId}  ${AppSettings.getInstance().formatAmount(it.amount)}", it.comment, it) }
        }
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        CashRequestRepository.refresh(null)
    }
}

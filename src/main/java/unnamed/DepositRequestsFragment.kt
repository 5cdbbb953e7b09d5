package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/** The account's deposit requests, loaded again each time the section shows. */
class DepositRequestsFragment : BaseFragment() {
    private val adapter = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        show()
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        DepositRequestRepository.refresh(object : ApiCallback {
            override fun onSuccess(data: Any?, success: Boolean) = show()

            override fun onFailure(t: Throwable) {}
        })
    }

    private fun show() {
        adapter.rows = DepositRequestRepository.requests.map {
            Row("#${it.requestId}  ${AppSettings.getInstance().formatAmount(it.amount)}", listOf(it.requestDate, it.comment).filter { text -> text.isNotEmpty() }.joinToString("  "), it)
        }
    }
}

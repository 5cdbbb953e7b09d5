/*
 * Lists the deposit requests from the repository. It shows the cached list at once and refreshes
 * it each time the fragment resumes. Tapping a request offers update, which opens the request
 * form, or delete, which calls the API and then reloads.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.DepositRequest
import com.lanredor.arktrader.view.AddDepositRequestActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/** The account's deposit requests, loaded again each time the section shows; a tapped one is updated or deleted. */
class DepositRequestsFragment : BaseFragment() {
    private val adapter = RowsAdapter { row -> choose(row.item as DepositRequest) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fills the rows from the repository's current data before any network reply, so a list
        // that was loaded before shows at once.
        show()
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the update form, so edits show up
        // without a manual refresh.
        reload()
    }

    private fun reload() {
        DepositRequestRepository.refresh(object : ApiCallback {
            override fun onSuccess(data: Any?, success: Boolean) = show()

            override fun onFailure(t: Throwable) {}
        })
    }

    private fun show() {
        adapter.rows = DepositRequestRepository.requests.map {
            // The title is the id and formatted amount. The detail joins date and comment with two
            // spaces, skipping any that are empty, so a request without a comment shows only its
            // date.
            Row("#${it.requestId}  ${AppSettings.getInstance().formatAmount(it.amount)}", listOf(it.requestDate, it.comment).filter { text -> text.isNotEmpty() }.joinToString("  "), it)
        }
    }

    private fun choose(request: DepositRequest) {
        // Item 0 is Update and item 1 is Delete. After a delete succeeds, reload fetches the list
        // again instead of removing the row locally.
        AlertDialog.Builder(requireContext()).setItems(arrayOf(getString(R.string.update), getString(R.string.delete))) { _, which ->
            if (which == 0) startActivity(Intent(requireContext(), AddDepositRequestActivity::class.java)
                .putExtra("actionType", RequestActionType.UPDATE_REQUEST).putExtra("requestId", request.requestId))
            else fetch(ApiClient.service.deleteDepositRequest(DataModel.DeleteDepositRequestForm(listOf(request.requestId))), null) { reload() }
        }.show()
    }
}

/*
 * Shows AlertRepository.alerts through an AlertListAdapter under a Delete button built in code,
 * and refreshes the repository on every resume. Check states live on the Alert objects themselves,
 * which deleteChecked later reads back from the repository's value.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.forextapp.forext.R
import com.lanredor.arktrader.data.global.AlertType
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * The account's price and frequent alerts (or the empty row), loaded again each time the section
 * shows; Delete removes the alerts whose boxes are checked.
 */
class AlertsFragment : BaseFragment() {
    private val adapter = AlertListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AlertRepository.alerts.observe(viewLifecycleOwner) { alerts ->
            adapter.items = ArrayList(alerts.ifEmpty { listOf(Alert(itemType = AlertType.EMPTY)) })
            // Both fields point at the same list, so nothing is filtered out after a reload.
            adapter.visibleItems = adapter.items
            // Rebinds every row, since no diff is computed.
            adapter.notifyDataSetChanged()
        }
        val delete = Button(requireContext()).apply {
            id = R.id.btn_delete
            setText(R.string.delete)
            setOnClickListener { deleteChecked() }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(delete)
            addView(listView(adapter))
        }
    }

    /** Price and frequent alerts go to their own delete requests; the list loads again after each. */
    private fun deleteChecked() {
        // Reads the repository's list, whose elements are the same objects the adapter's check
        // boxes update.
        val checked = AlertRepository.alerts.value.orEmpty().filter { it.isChecked }
        val prices = checked.filter { it.itemType == AlertType.PRICE }.map { it.id }
        val frequent = checked.filter { it.itemType == AlertType.FREQUENT }.map { it.id }
        // Checked price alerts 3 and 7 with frequent alert 5 send one request with [3, 7] and one
        // with [5]. No request of a type goes out when none of it is checked.
        if (prices.isNotEmpty()) fetch(ApiClient.service.deletePriceAlert(DataModel.DeletePriceAlertForm(prices)), null) { AlertRepository.refreshAlerts() }
        if (frequent.isNotEmpty()) fetch(ApiClient.service.deleteFrequentAlert(DataModel.DeleteFreqAlertForm(frequent)), null) { AlertRepository.refreshAlerts() }
    }

    override fun onResume() {
        super.onResume()
        // Every time the section comes back the repository reloads, and the observer above redraws
        // the list.
        AlertRepository.refreshAlerts()
    }
}

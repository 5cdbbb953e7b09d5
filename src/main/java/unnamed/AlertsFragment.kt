package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanredor.arktrader.data.global.AlertType
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.view.fragment.BaseFragment

/** The account's price and frequent alerts (or the empty row), loaded again each time the section shows. */
class AlertsFragment : BaseFragment() {
    private val adapter = AlertListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AlertRepository.alerts.observe(viewLifecycleOwner) { alerts ->
            adapter.items = ArrayList(alerts.ifEmpty { listOf(Alert(itemType = AlertType.EMPTY)) })
            adapter.visibleItems = adapter.items
            adapter.notifyDataSetChanged()
        }
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        AlertRepository.refreshAlerts()
    }
}

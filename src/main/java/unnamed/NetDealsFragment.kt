/*
 * Shows the view model's net deals as a list. Each emitted list replaces the adapter's rows, and
 * the deals are reloaded on every resume and on refresh.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter
import com.lanredor.arktrader.view.viewmodel.NetDealsViewModel

/** Per symbol, the net amount held over the open positions and its average price. */
class NetDealsFragment : BaseFragment() {
    private val adapter = RowsAdapter()
    lateinit var viewModel: NetDealsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(NetDealsViewModel::class.java)
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed. A
        // deal with amount 2 and price 1.1 shows its formatted amount, then " @ 1.1".
        viewModel.netDeals.observe(viewLifecycleOwner) { deals ->
            adapter.rows = deals.map { Row(it.symbolName, "${AppSettings.getInstance().formatAmount(it.amount)} @ ${it.price}", it) }
        }
        return listView(adapter)
    }

    /** Shows the net deals again, once the section is on screen. */
    fun refresh() {
        // view is null before onCreateView and after the view is destroyed. The call is then
        // skipped, because viewModel may not be set yet.
        if (view != null) viewModel.loadDeals()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadDeals()
    }
}

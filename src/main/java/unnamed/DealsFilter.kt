/*
 * Filters deals by symbol text on the UI side. The text passes through the filtering step
 * unchanged and is handed to the adapter, which applies it when its own trades are submitted
 * again.
 */
package unnamed

import android.widget.Filter
import com.lanredor.arktrader.view.adapter.DealsAdapter

/** Filters the deals list (kind 3) by symbol name: the text goes to the adapter, which shows its trades that match. */
class DealsFilter(val adapter: DealsAdapter, val kind: Int) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        // A null constraint becomes "", and the adapter takes that as no filter text.
        results.values = constraint?.toString() ?: ""
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.filterText = results.values as String
        // Submits the adapter's current trades again, so the list is rebuilt under the new filter
        // text.
        adapter.submitTrades(adapter.trades)
    }
}

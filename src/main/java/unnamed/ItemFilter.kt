/*
 * Filters an adapter's items off the UI thread and hands the matches back to the adapter for
 * display.
 */
package unnamed

import android.widget.Filter
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.Mail

/**
 * Searches an alerts or mail list: kind 1 keeps the alerts whose symbol name holds the text,
 * kind 5 the mails whose subject or sender holds it. An empty text shows the whole list.
 */
class ItemFilter(val adapter: AlertListAdapter, val kind: Int) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint counts as empty, and spaces are trimmed, so " eur " matches a symbol
        // named EURUSD regardless of case.
        val query = constraint?.toString()?.trim() ?: ""
        // A null item list filters as empty.
        val items = adapter.items ?: ArrayList<Any?>()
        // An empty query copies the list rather than sharing it.
        val found = if (query.isEmpty()) ArrayList(items) else items.filterTo(ArrayList()) {
            when (kind) {
                1 -> (it as Alert).currency.name.contains(query, true)
                else -> (it as Mail).mailSubject.contains(query, true) || it.senderUsername.contains(query, true)
            }
        }
        val results = FilterResults()
        results.values = found
        results.count = found.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // The untrimmed text is stored; publishResults runs on the UI thread, so the adapter can
        // refresh here.
        adapter.searchQuery = constraint?.toString() ?: ""
        adapter.visibleItems = results.values as ArrayList<*>
        adapter.notifyDataSetChanged()
    }
}

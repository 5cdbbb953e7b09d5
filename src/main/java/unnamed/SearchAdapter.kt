/*
 * Shows symbol names as plain text rows. The filter recomputes the visible subset from the full
 * list, swaps it into the adapter and then makes the adapter rebind.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.Symbol

/** The symbols that match the search text ([query]), one name a row. */
class SearchAdapter(val symbols: List<Symbol>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var query = ""
    /**
     * The rows that are shown; it starts as the whole list and is replaced by each filtering
     * result.
     */
    var visibleSymbols: List<Symbol> = symbols

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = visibleSymbols[position].name
    }

    override fun getItemCount() = visibleSymbols.size
}

/** Filters the search list to the symbols whose name or description holds the text. */
class SearchFilter(val adapter: SearchAdapter, val kind: Int) : android.widget.Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint acts as empty text, and an empty query matches every symbol, which
        // restores the full list; matching ignores letter case.
        val query = constraint?.toString()?.trim() ?: ""
        val found = adapter.symbols.filter { it.name.contains(query, true) || it.description.contains(query, true) }
        return FilterResults().also { it.values = found; it.count = found.size }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // Android delivers the results on the main thread, so the list swap and the redraw happen
        // there.
        adapter.visibleSymbols = results.values as List<Symbol>
        adapter.notifyDataSetChanged()
    }
}

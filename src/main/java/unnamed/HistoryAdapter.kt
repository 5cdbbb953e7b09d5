/*
 * Keeps the full loaded list and a filtered copy. setItems, search and refresh all recompute the
 * copy and rebind the whole list, and the row count and row binding read only the copy.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.History

/**
 * The history list: the loaded rows of the chosen script ("" for all) and of the history types
 * the view model selects, that hold the search text.
 */
class HistoryAdapter(val viewModel: HistoryViewModel) : RecyclerView.Adapter<HistoryViewHolder>() {
    private var items: List<History> = emptyList()
    private var script = ""
    private var query = ""
    private var visible: List<History> = emptyList()

    fun setItems(script: String, items: List<History>) {
        this.script = script
        this.items = items
        refresh()
    }

    /** Keeps the rows whose symbol, type or comment holds [text]. */
    fun search(text: String) {
        query = text
        refresh()
    }

    /** Shows the rows again with the current choices. */
    fun refresh() {
        // A type missing from selectedTypes still shows, and only an explicit false hides it;
        // matching ignores case, so the query "eur" keeps a row whose symbol is EURUSD.
        visible = items.filter {
            (script.isEmpty() || it.currencyName == script) && viewModel.selectedTypes[it.historyType] != false &&
                (query.isEmpty() || it.currencyName.contains(query, true) || it.type.contains(query, true) || it.comment.contains(query, true))
        }
        // Rebinds every row, since the new filter can change any position.
        notifyDataSetChanged()
    }

    override fun getItemCount() = visible.size

    /**
     * Each holder gets the view model along with its freshly inflated row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(viewModel, HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(visible[position])
    }
}

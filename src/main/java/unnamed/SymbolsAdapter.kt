/*
 * Fills a RecyclerView with rows built in code, one per symbol from SymbolsRepository. applyFilter
 * rebuilds the list from the watch list and the fragment's edit mode. Each bind formats and
 * colours the prices and ties the tick box to checked. A row tap toggles its box in edit mode and
 * otherwise opens MainActivity's symbol sheet.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolsRepository
import com.lanredor.arktrader.view.MainActivity
import java.util.Locale

/** The quotes list: name and description, bid and ask coloured by their last move, and the watch-list box in edit mode. */
class SymbolsAdapter(private val fragment: QuotesFragment) : RecyclerView.Adapter<SymbolsAdapter.Holder>() {
    /** Only the watch list ([applyFilter] to show it). */
    var favoritesOnly = false
    /** The symbol ids ticked in edit mode. */
    val checked = LinkedHashSet<String>()
    /**
     * The snapshot the list shows. It stays empty until applyFilter first runs, and the positions
     * in onBindViewHolder index into it.
     */
    private var symbols: List<Symbol> = emptyList()

    class Holder(val root: LinearLayout, val check: CheckBox, val name: TextView, val bid: TextView, val ask: TextView) : RecyclerView.ViewHolder(root)

    /** The watch list of the account in use ("1|2|…" under its id). */
    fun watchList() = NullChecks.prefs().pull(AppSettings.getInstance().accountId, "").split("|").filter { it.isNotEmpty() }

    fun applyFilter() {
        val watchList = watchList()
        // Edit mode shows every symbol so any of them can be ticked; outside it, the watch list
        // limits the rows only when favoritesOnly is set.
        symbols = SymbolsRepository.getAll().filter { fragment.editMode || !favoritesOnly || it.id.toString() in watchList }
        notifyDataSetChanged()
    }

    override fun getItemCount() = symbols.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.setPadding(padding, padding, padding, padding)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val check = CheckBox(context)
        val name = TextView(context)
        val bid = TextView(context)
        val ask = TextView(context)
        root.addView(check)
        // Weights 2:1:1 give the name half the width beside the check box, and bid and ask a
        // quarter each.
        root.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
        root.addView(bid, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(ask, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return Holder(root, check, name, bid, ask)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val symbol = symbols[position]
        val id = symbol.id.toString()
        holder.name.text = if (symbol.description.isEmpty()) symbol.name else "${symbol.name}\n${symbol.description}"
        // digits sets the decimal places, so 5 digits turns 1.234567 into "1.23457"; Locale.US
        // keeps a dot as the separator on any device.
        holder.bid.text = String.format(Locale.US, "%.${symbol.digits}f", symbol.bidWithSpread)
        holder.ask.text = String.format(Locale.US, "%.${symbol.digits}f", symbol.askWithSpread)
        holder.bid.setTextColor(symbol.getTextColor(symbol.bidChangeStatus))
        holder.ask.setTextColor(symbol.getTextColor(symbol.askChangeStatus))
        holder.check.visibility = if (fragment.editMode) View.VISIBLE else View.GONE
        // Clearing the old listener first stops a recycled row's previous symbol id from being
        // added to or removed from checked when isChecked is set.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = id in checked
        holder.check.setOnCheckedChangeListener { _, on -> if (on) checked.add(id) else checked.remove(id) }
        holder.root.setOnClickListener {
            if (fragment.editMode) holder.check.toggle() else (fragment.activity as? MainActivity)?.showSymbolSheet(symbol)
        }
    }
}

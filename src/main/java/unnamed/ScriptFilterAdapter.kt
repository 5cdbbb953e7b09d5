/*
 * Lists the history filter choices as plain text rows. A tap writes the choice into the shared
 * filter state, refilters the history adapter with that choice and closes the dialog.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.R
import com.lanredor.arktrader.view.fragment.DateFilterState

/** The scripts of the history screen's script filter, "All" first; a tap shows that script's rows only. */
class ScriptFilterAdapter(val scripts: List<String>, val fragment: DateFilterState) : RecyclerView.Adapter<ScriptFilterAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * One extra row for the leading All entry; for example, two scripts give three rows.
     */
    override fun getItemCount() = scripts.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Row 0 stands for the empty script, the value that means no filter; row n maps to
        // scripts[n-1].
        val script = if (position == 0) "" else scripts[position - 1]
        holder.text.text = if (position == 0) holder.text.context.getString(R.string.all) else script
        holder.text.isSelected = script == fragment.selectedType
        holder.text.setOnClickListener {
            fragment.selectedType = script
            fragment.historyAdapter.setItems(script, HistoryRepository.items)
            fragment.mAlertDialog?.dismiss()
        }
    }
}

/*
 * Holds the deals header row's binding; bind only sets the select button's label from the header
 * trade's isChecked flag.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.R
import com.lanredor.arktrader.data.model.Trade

/** The "Orders" header of the deals list, with its select (all) and close buttons. */
class TradeViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    /** The select button offers to unselect once the header's orders are all selected. */
    fun bind(header: Trade) {
        binding.select.setText(if (header.isChecked) R.string.un_select_all else R.string.select)
    }
}

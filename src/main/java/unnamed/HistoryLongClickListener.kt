/*
 * Flips a list item's expanded flag on a long press and shows or hides its row's detail view to
 * match.
 */
package unnamed

import android.view.View
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.Trade

/**
 * A long press on a row opens or closes its details: kind 0 a deals row (its bottom part), kind 1
 * a history row. The item keeps the state for the next bind.
 */
class HistoryLongClickListener(val holder: Any, val item: Any, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            0 -> {
                val trade = item as Trade
                // The flag flips first and the visibility is read from it, so view and item agree
                // afterwards.
                trade.isExpanded = !trade.isExpanded
                (holder as TradeViewHolder2).binding.layoutBottom.visibility = if (trade.isExpanded) View.VISIBLE else View.GONE
            }
            1 -> {
                val history = item as History
                history.isExpanded = !history.isExpanded
                (holder as HistoryViewHolder).binding.expandedView.visibility = if (history.isExpanded) View.VISIBLE else View.GONE
            }
        }
        // True consumes the press, even for another kind, where nothing changes.
        return true
    }
}

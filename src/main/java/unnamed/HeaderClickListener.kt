/*
 * Runs when a header's close is tapped and splits the checked rows between the position and order
 * callbacks by their ids.
 */
package unnamed

import android.view.View
import com.lanredor.arktrader.view.adapter.DealsAdapter

/**
 * The close button of a deals header: kind 0 hands the selected positions to the screen's
 * position callback (to close them), kind 1 the selected orders to its order callback (to cancel them).
 */
class HeaderClickListener(val adapter: DealsAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reads the differ's current list, so only the rows shown now count.
        val selected = adapter.listDiffer.currentList.filter { it.isChecked }
        when (kind) {
            // Positions are the rows whose ticket id is above 0.
            0 -> adapter.onPositionClick.onTrades(selected.filter { it.ticketID > 0L })
            // Orders have no ticket (0 or below) but an order id above 0: a row with ticket 0 and
            // order 12 goes here, while a row with both at 0 goes to neither callback.
            1 -> adapter.onOrderClick.onTrades(selected.filter { it.ticketID <= 0L && it.orderId > 0L })
        }
    }
}

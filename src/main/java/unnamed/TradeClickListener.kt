/*
 * Passes the tapped row's trade to the adapter's onTradeClick as a one-element list, the form
 * onTrades takes.
 */
package unnamed

import android.view.View
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.adapter.DealsAdapter

/**
 * A tap on a deals row (kind 1 from a full bind, kind 0 after a partial update) hands the trade
 * to the screen's trade callback, which opens it.
 */
class TradeClickListener(val adapter: DealsAdapter, val trade: Trade, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onTradeClick.onTrades(listOf(trade))
    }
}

/*
 * Lets DiffUtil match deals rows and build a Bundle of boolean flags for the figures that changed.
 * getChangePayload returns the flags only when nothing outside those figures differs, and null
 * otherwise.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.lanredor.arktrader.data.model.Trade

/**
 * Compares the rows of the deals list. A row whose figures changed gets a payload naming them
 * (the keys TradeViewHolder2.updateWithPayload reads), so only those views are redrawn.
 */
class TradeDiffCallback : DiffUtil.ItemCallback<Trade>() {
    /**
     * A row is the same item only if its type, ticket and order id all match; any other field may
     * change in place.
     */
    override fun areItemsTheSame(oldItem: Trade, newItem: Trade) =
        oldItem.itemType == newItem.itemType && oldItem.ticketID == newItem.ticketID && oldItem.orderId == newItem.orderId

    override fun areContentsTheSame(oldItem: Trade, newItem: Trade) = oldItem == newItem

    override fun getChangePayload(oldItem: Trade, newItem: Trade): Any? {
        val payload = Bundle()
        val priceChanged = oldItem.askWithSpread != newItem.askWithSpread || oldItem.bidWithSpread != newItem.bidWithSpread
        if (oldItem.posAmount != newItem.posAmount || oldItem.posClosedAmount != newItem.posClosedAmount) payload.putBoolean("PosAmount", true)
        if (oldItem.orderAmount != newItem.orderAmount) payload.putBoolean("OrderAmount", true)
        if (oldItem.TP != newItem.TP || oldItem.strTP != newItem.strTP) payload.putBoolean("orderTpPrice", true)
        if (oldItem.SL != newItem.SL || oldItem.strSL != newItem.strSL) payload.putBoolean("orderSLPrice", true)
        // PL is flagged when pl changed, or, for a row with ticketID 0 or below, whenever a price
        // moved: ask going from 1.1000 to 1.1002 with an equal pl still sets PL.
        if (oldItem.pl != newItem.pl || (newItem.ticketID <= 0L && priceChanged)) payload.putBoolean("PL", true)
        if (priceChanged) payload.putBoolean("CurrentPrice", true)
        // Copying the old row with every watched figure taken from the new one leaves only the
        // unwatched fields able to differ.
        val same = oldItem.copy(
            posAmount = newItem.posAmount, posClosedAmount = newItem.posClosedAmount, orderAmount = newItem.orderAmount,
            TP = newItem.TP, strTP = newItem.strTP, SL = newItem.SL, strSL = newItem.strSL, pl = newItem.pl,
            askWithSpread = newItem.askWithSpread, bidWithSpread = newItem.bidWithSpread
        ) == newItem
        // Changes outside these figures need a full bind.
        return if (same && !payload.isEmpty) payload else null
    }
}

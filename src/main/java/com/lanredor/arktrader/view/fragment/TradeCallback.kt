/*
 * A single-method fun interface, so a lambda can act as the handler for a list of trades.
 */
package com.lanredor.arktrader.view.fragment

import com.lanredor.arktrader.data.model.Trade

/** What the deals screen does with the trades a row or a header of its list names. */
fun interface TradeCallback {
    fun onTrades(trades: List<Trade>)
}

/*
 * Recomputes per-symbol totals from OrderRepository.positions on each load, keeping symbols in the
 * order they first appear.
 */
package com.lanredor.arktrader.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.NetDeal
import unnamed.OrderRepository

/** The net deals: per symbol, the open amount (buys less sells) and its average price. */
class NetDealsViewModel : ViewModel() {
    val netDeals = MutableLiveData<List<NetDeal>>()

    fun loadDeals() {
        netDeals.value = OrderRepository.positions.groupBy { it.script.id }.map { (symbolId, trades) ->
            val open = trades.map { it.posAmount - it.posClosedAmount }
            // posType 1 adds its open amount and every other type subtracts it.
            val amount = trades.indices.sumOf { if (trades[it].posType == 1) open[it] else -open[it] }
            // The average is weighted by unsigned open amounts: open 2 at 1.10 and 1 at 1.40 gives
            // (2.2 + 1.4) / 3 = 1.20. A zero total divides by 1, so a fully closed symbol gets
            // price 0.
            val price = trades.indices.sumOf { trades[it].posPrice * open[it] } / open.sum().takeIf { it != 0.0 }.let { it ?: 1.0 }
            NetDeal(symbolId, trades[0].script.name, amount, price)
        }
    }
}

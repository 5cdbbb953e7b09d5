/*
 * Rebuilds the deals list from OrderRepository on every load, reading the sort preference afresh
 * each time, and publishes it through trades. Each row is a copy that takes its selection and
 * expansion from the matching row already shown. A part with no rows gets no header. With two
 * positions and no orders the result is position header, the two positions, then the footer.
 */
package com.lanredor.arktrader.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.global.DealsItemType
import com.lanredor.arktrader.data.model.Trade
import unnamed.NullChecks
import unnamed.OrderRepository

/**
 * The deals list: the open positions under their header, the pending orders under theirs, then
 * the footer; each part by symbol name or newest first, as "isSortByName" says.
 */
class DealsViewModel : ViewModel() {
    val trades = MutableLiveData<List<Trade>>()

    fun loadDeals() {
        val byName = NullChecks.prefs().pull("isSortByName", false)
        val shown = trades.value.orEmpty()
        // Copies, so the list differ sees a tick's prices against the ones shown; each keeps its
        // row's selection and expansion.
        fun copy(t: Trade) = t.copy().apply {
            // A row matches only when itemType, ticketID and orderId all agree, so a header
            // matches the earlier header of the same type.
            shown.firstOrNull { it.itemType == itemType && it.ticketID == ticketID && it.orderId == orderId }?.let {
                isChecked = it.isChecked
                isExpanded = it.isExpanded
            }
        }
        fun part(header: DealsItemType, list: List<Trade>, date: (Trade) -> String): List<Trade> {
            if (list.isEmpty()) return emptyList()
            // Name order is ascending; otherwise the date strings are compared as text, largest
            // first.
            val sorted = if (byName) list.sortedBy { it.script.name } else list.sortedByDescending(date)
            return (listOf(Trade(itemType = header)) + sorted).map(::copy)
        }
        // The footer is added without copy(), so it carries no earlier state; with no positions
        // and no orders the list is the footer alone.
        trades.value = part(DealsItemType.TYPE_POSITION_HEADER, OrderRepository.positions, Trade::posDate) +
            part(DealsItemType.TYPE_ORDER_HEADER, OrderRepository.orders, Trade::orderDate) +
            Trade(itemType = DealsItemType.TYPE_FOOTER)
    }

    /**
     * The preference is read inside loadDeals, so it must be saved before this is called.
     */
    fun sortDeals() = loadDeals()
}

/*
 * One row type serves both open positions and pending orders. It carries SL/TP strings that
 * default to "---", list display flags (isChecked, isExpanded, itemType) and nested managed orders
 * in mManageOrdersList; stringFromLimitType turns the order type into its label.
 */
package com.lanredor.arktrader.data.model

import com.lanredor.arktrader.data.global.DealsItemType

/**
 * An open position (ticketID > 0) or a pending order (orderId > 0) with its symbol. Order types:
 * 1 buy limit, 2 buy stop, 3 sell limit, 4 sell stop, 5 SL/TP of a position, 6 robo.
 */
data class Trade(
    var ticketID: Long = 0,
    var posType: Int = 0,
    var positionType: String = "",
    var posAmount: Double = 0.0,
    var posClosedAmount: Double = 0.0,
    var posOpenAmount: Double = 0.0,
    var posPrice: Double = 0.0,
    var posDate: String = "",
    var posComment: String = "",
    var pl: Double = 0.0,
    var commission: Double = 0.0,
    var userCurrencyBidPrice: Double = 0.0,
    var orderId: Long = 0,
    var orderType: Int = 0,
    var orderAmount: Double = 0.0,
    var orderPrice: Double = 0.0,
    var orderDate: String = "",
    var orderComment: String = "",
    var expiryDate: String = "",
    var posTicketID: Long = 0,
    var openPositionId: Long = 0,
    var positionForRobo: String = "",
    var roboDealerParameterType: Int? = null,
    var SL: Double = 0.0,
    var TP: Double = 0.0,
    var strSL: String = "---",
    var strTP: String = "---",
    var strSl: String = "---",
    var strTp: String = "---",
    var mManageOrdersList: List<Trade> = emptyList(),
    var script: Symbol = Symbol(),
    var askWithSpread: Double = 0.0,
    var bidWithSpread: Double = 0.0,
    var closePrice: Double = 0.0,
    var closeAmount: Double = 0.0,
    var isChecked: Boolean = false,
    var isExpanded: Boolean = false,
    var itemType: DealsItemType = DealsItemType.TYPE_ITEM
) {
    /**
     * Recomputed on every read from orderType; only the four limit and stop types have labels, so
     * 0, 5 (SL/TP) and 6 (robo) give an empty string.
     */
    val stringFromLimitType: String
        get() = when (orderType) {
            1 -> "Buy Limit"
            2 -> "Buy Stop"
            3 -> "Sell Limit"
            4 -> "Sell Stop"
            else -> ""
        }
}

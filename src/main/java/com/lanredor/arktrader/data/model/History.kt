package com.lanredor.arktrader.data.model

/**
 * A row of the account history: an open, close, money, entry order or SL/TP record
 * (`historyType`, see HistoryType).
 */
data class History(
    var id: Long = 0,
    var openPositionId: Long = 0,
    var historyType: Int = 0,
    var type: String = "",
    var symbol: Symbol? = null,
    var currencyName: String = "",
    var amount: Double = 0.0,
    var closeAmount: Double = 0.0,
    var comment: String = "",
    var commission: Double = 0.0,
    var commissionText: String = "",
    var openPositionCommission: Double = 0.0,
    var openPositionCommissionText: String = "",
    var dateTime: String = "",
    var openDate: String = "",
    var openPriceText: String = "",
    var closePriceText: String = "",
    var netClosePrice: Double = 0.0,
    var closeProfit: Double = 0.0,
    var netProfit: Double = 0.0,
    var orderSLPrice: Double = 0.0,
    var orderSLPriceText: String = "",
    var orderTPPrice: Double = 0.0,
    var orderTPPriceText: String = "",
    var orderTpPrice: Double = 0.0,
    var refCurrencyPrice: Double = 0.0,
    var userCurrencyBidPrice: Double = 0.0,
    var deleted: Boolean = false,
    var isExpanded: Boolean = false
)

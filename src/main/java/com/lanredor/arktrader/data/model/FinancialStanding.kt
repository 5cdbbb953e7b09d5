package com.lanredor.arktrader.data.model

/**
 * An account's money figures as the financial standings endpoint and the account events give them.
 */
data class FinancialStanding(
    var balance: Double = 0.0,
    var credit: Double = 0.0,
    var bonus: Double = 0.0,
    var equity: Double = 0.0,
    var usedMargin: Double = 0.0,
    var freeMargin: Double = 0.0,
    var marginLevel: Double = 0.0,
    var totalPL: Double = 0.0,
    var holdingMargin: Double = 0.0,
    var totalValues: Double = 0.0,
    var assetsValue: Double = 0.0,
    var accountId: Long = 0
)

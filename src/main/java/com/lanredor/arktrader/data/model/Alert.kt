package com.lanredor.arktrader.data.model

import com.lanredor.arktrader.data.global.AlertType

/**
 * A price alert (symbolType 1 bid, 2 ask) or a frequent alert (symbolType 0, every `frequency`
 * minutes) on a symbol.
 */
data class Alert(
    var id: Int = 0,
    var currency: Symbol = Symbol(),
    var symbolType: Int = 0,
    var alertConditionType: Int = 1,
    var price: Double = 0.0,
    var frequency: Int = 0,
    var enable: Boolean = true,
    var hitDate: String? = null,
    var isChecked: Boolean = false,
    var itemType: AlertType = AlertType.PRICE
)

/*
 * Holds a symbol's settings and live bid/ask with their change status, and maps a status to a text
 * colour.
 */
package com.lanredor.arktrader.data.model

import android.graphics.Color

/**
 * A tradable symbol (script) with its live prices. Bid and ask change status: 1 up, 2 down, else
 * unchanged.
 */
data class Symbol(
    var id: Int = 0,
    var name: String = "",
    var description: String = "",
    var digits: Int = 2,
    var decimalDigits: Int = 2,
    var currencyTypeId: Int = 0,
    var referenceCurrencyId: Int = 1,
    var refSymbol: Symbol? = null,
    var buyOnly: Boolean = true,
    var sellOnly: Boolean = true,
    var closed: Boolean = false,
    var currencyPolicy: CurrencyPolicy? = null,
    var bidWithSpread: Double = 0.0,
    var askWithSpread: Double = 0.0,
    var bidChangeStatus: Int = 0,
    var askChangeStatus: Int = 0
) {
    data class CurrencyPolicy(var buyOnly: Boolean = true, var sellOnly: Boolean = true)

    /**
     * Uses only its argument, so any Symbol can colour any status: 1 green (0,150,0), 2 red,
     * anything else gray.
     */
    fun getTextColor(status: Int): Int = when (status) {
        1 -> Color.rgb(0, 150, 0)
        2 -> Color.RED
        else -> Color.GRAY
    }
}

/*
 * Gives Java callers a static provider field and a static price formatter that forwards to the
 * single AppSettings instance.
 */
package com.lanredor.arktrader.data

import com.lanredor.arktrader.data.model.Symbol
import unnamed.TradeDependencyProvider

/** Where the history rows get the session's formats from. */
object TradeDependency {
    @JvmField
    val dataProvider = TradeDependencyProvider()

    /** A price with the symbol's decimal digits. */
    @JvmStatic
    fun formatPrice(price: Double, symbol: Symbol?): String = AppSettings.getInstance().formatPrice(price, symbol)
}

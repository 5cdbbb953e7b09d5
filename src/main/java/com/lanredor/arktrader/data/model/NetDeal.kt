/*
 * Net position per symbol; netDealDetail formats it as "name amount @ price", e.g. "ABC 2.0 @
 * 1.5".
 */
package com.lanredor.arktrader.data.model

/** The net amount held on one symbol over all its positions. */
data class NetDeal(
    var symbolId: Int = 0,
    var symbolName: String = "",
    var amount: Double = 0.0,
    var price: Double = 0.0
) {
    fun netDealDetail() = "$symbolName $amount @ $price"
}

/*
 * Amount units with the request outcome; a unit's value defaults to 1.0.
 */
package com.lanredor.arktrader.data.model

/** The amount units a broker trades in. */
data class GetAmountUnitsResponse(val data: List<AmountUnit>? = null, val success: Boolean = false, val message: String = "") {
    data class AmountUnit(val id: Int = 0, val name: String = "", val value: Double = 1.0)
}

package com.lanredor.arktrader.data.model.response


/** The ids of the price alerts just deleted. */
data class DeletePriceAlertResponse(
    val data: List<Int>? = null,
    val success: Boolean = false,
    val message: String = ""
)

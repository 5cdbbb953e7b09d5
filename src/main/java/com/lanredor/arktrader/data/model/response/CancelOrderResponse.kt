package com.lanredor.arktrader.data.model.response


/** The ids of the orders just cancelled. */
data class CancelOrderResponse(
    val data: List<Long>? = null,
    val success: Boolean = false,
    val message: String = ""
)

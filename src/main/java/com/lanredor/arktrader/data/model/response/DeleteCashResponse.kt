package com.lanredor.arktrader.data.model.response


/** The ids of the cash requests just deleted. */
data class DeleteCashResponse(
    val data: List<Long>? = null,
    val success: Boolean = false,
    val message: String = ""
)

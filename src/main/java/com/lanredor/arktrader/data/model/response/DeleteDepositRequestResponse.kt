package com.lanredor.arktrader.data.model.response


/** The ids of the deposit requests just deleted. */
data class DeleteDepositRequestResponse(
    val data: List<Long>? = null,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model.response


/** The ids of the credit loans just deleted. */
data class DeleteLoanResponse(
    val data: List<Long>? = null,
    val success: Boolean = false,
    val message: String = ""
)

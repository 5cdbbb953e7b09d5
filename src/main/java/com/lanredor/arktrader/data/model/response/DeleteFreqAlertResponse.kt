package com.lanredor.arktrader.data.model.response


/** The ids of the frequent alerts just deleted. */
data class DeleteFreqAlertResponse(
    val data: List<Int>? = null,
    val success: Boolean = false,
    val message: String = ""
)

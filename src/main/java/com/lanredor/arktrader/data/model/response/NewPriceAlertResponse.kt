package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Alert

/** The price alerts just made. */
data class NewPriceAlertResponse(
    val data: List<Alert>? = null,
    val success: Boolean = false,
    val message: String = ""
)

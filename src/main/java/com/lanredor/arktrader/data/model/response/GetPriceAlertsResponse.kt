package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Alert

/** Price or frequent alerts of an account. */
data class GetPriceAlertsResponse(
    val data: List<Alert>? = null,
    val success: Boolean = false,
    val message: String = ""
)

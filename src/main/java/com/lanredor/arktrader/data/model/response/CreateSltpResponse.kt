package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Trade

/** The SL/TP orders just set. */
data class CreateSltpResponse(
    val data: List<Trade>? = null,
    val success: Boolean = false,
    val message: String = ""
)

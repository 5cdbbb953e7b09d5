package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Trade

/** Open positions, entry orders or SL/TP orders of an account. */
data class GetTradesResponse(
    val data: List<Trade>? = null,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Trade

/** The positions just closed. */
data class CloseMarketResponse(
    val data: List<Trade>? = null,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Trade

/** The position just opened at market. */
data class NewMarketResponse(
    val data: Trade? = null,
    val success: Boolean = false,
    val message: String = ""
)

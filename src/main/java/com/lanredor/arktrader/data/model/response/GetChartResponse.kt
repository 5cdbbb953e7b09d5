package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Candle

/** Chart candles of a symbol. */
data class GetChartResponse(
    val data: List<Candle>? = null,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model

/** One chart candle. */
data class Candle(
    var date: String = "",
    var open: Double = 0.0,
    var high: Double = 0.0,
    var low: Double = 0.0,
    var close: Double = 0.0
)

package com.lanredor.arktrader.data.global

/** The price side a price alert watches, as physical trading servers name it. */
enum class AlertPriceTypePhysical(val label: String) { SELL("Sell"), BUY("Buy") }

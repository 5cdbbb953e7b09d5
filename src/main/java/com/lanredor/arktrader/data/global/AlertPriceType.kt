package com.lanredor.arktrader.data.global

/** The price side a price alert watches. */
enum class AlertPriceType(val label: String) { BID("Bid"), ASK("Ask") }

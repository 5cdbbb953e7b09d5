package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Symbol

/** The symbols a broker offers. */
data class GetSymbolsResponse(
    val data: List<Symbol>? = null,
    val success: Boolean = false,
    val message: String = ""
)

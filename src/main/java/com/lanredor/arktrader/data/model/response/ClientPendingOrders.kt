package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Trade

/** The pending orders of an account. */
data class ClientPendingOrders(
    val data: List<Trade>? = null,
    val success: Boolean = false,
    val message: String = ""
)

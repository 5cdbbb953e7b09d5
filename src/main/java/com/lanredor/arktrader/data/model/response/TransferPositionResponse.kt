package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Trade

/** The position just transferred. */
data class TransferPositionResponse(
    val data: Trade? = null,
    val success: Boolean = false,
    val message: String = ""
)

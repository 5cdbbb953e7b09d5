package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.SoukItem

/** The items of the broker's eSouk shop. */
data class GetSoukItemsResponse(
    val data: List<SoukItem>? = null,
    val success: Boolean = false,
    val message: String = ""
)

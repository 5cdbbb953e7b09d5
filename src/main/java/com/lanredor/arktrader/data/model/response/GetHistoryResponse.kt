package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.History

/** The history rows of an account over a period. */
data class GetHistoryResponse(
    val data: List<History>? = null,
    val success: Boolean = false,
    val message: String = ""
)

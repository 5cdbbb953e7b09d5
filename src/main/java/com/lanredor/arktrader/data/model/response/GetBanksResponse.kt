package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Bank

/** The banks deposit requests can name. */
data class GetBanksResponse(
    val data: List<Bank>? = null,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DepositRequest

/** The deposit requests of an account. */
data class GetDepositRequestResponse(
    val data: List<DepositRequest>? = null,
    val success: Boolean = false,
    val message: String = ""
)

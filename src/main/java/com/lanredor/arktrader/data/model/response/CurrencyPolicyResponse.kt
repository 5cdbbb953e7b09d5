package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Symbol

/** The symbols with the policy of a user type. */
data class CurrencyPolicyResponse(
    val data: List<Symbol>? = null,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.FinancialStanding

/** The money figures of an account. */
data class FinancialStandingResponse(
    val data: FinancialStanding? = null,
    val success: Boolean = false,
    val message: String = ""
)

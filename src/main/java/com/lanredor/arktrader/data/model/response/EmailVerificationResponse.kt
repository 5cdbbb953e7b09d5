package com.lanredor.arktrader.data.model.response

/** The answer to an e-mail verification. */
data class EmailVerificationResponse(
    val success: Boolean = false,
    val message: String = ""
)

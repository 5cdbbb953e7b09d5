package com.lanredor.arktrader.data.model

/** The answer to a password reset or forgotten-password request. */
data class ResetPasswordResponse(val success: Boolean = false, val message: String = "")

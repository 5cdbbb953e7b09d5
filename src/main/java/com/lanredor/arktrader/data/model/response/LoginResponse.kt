package com.lanredor.arktrader.data.model.response

/** The session a login opens: its token and the logged-in user. */
data class LoginResponse(
    val token: String = "",
    val userId: String = "",
    val clientId: String = "",
    val userName: String = "",
    val userType: Int = 0,
    val redisKey: String = "",
    val twoFactorAuthenticationEnabled: Boolean = false,
    val termsAccepted: Boolean = true,
    val forceChangePassword: Boolean = false,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.User

/** The accounts the logged-in user may trade. */
data class GetUserResponse(
    val data: List<User>? = null,
    val success: Boolean = false,
    val message: String = ""
)

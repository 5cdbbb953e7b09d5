package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel

/** The profile of the logged-in user. */
data class GetProfileInfoResponse(
    val data: DataModel.UserProfileForm? = null,
    val success: Boolean = false,
    val message: String = ""
)

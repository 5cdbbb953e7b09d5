package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Mail

/** One mail with its body. */
data class GetMailBodyResponse(
    val data: Mail? = null,
    val success: Boolean = false,
    val message: String = ""
)

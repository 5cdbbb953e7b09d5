package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Mail

/** The mails of the user over a period. */
data class GetMailResponse(
    val data: List<Mail>? = null,
    val success: Boolean = false,
    val message: String = ""
)

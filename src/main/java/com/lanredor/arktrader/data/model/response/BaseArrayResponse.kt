package com.lanredor.arktrader.data.model.response


/** An answer carrying a plain list. */
data class BaseArrayResponse(
    val data: List<Any>? = null,
    val success: Boolean = false,
    val message: String = ""
)

package com.lanredor.arktrader.data.model.response

/** An answer that carries only its outcome. */
data class BaseResponse(
    val success: Boolean = false,
    val message: String = ""
)

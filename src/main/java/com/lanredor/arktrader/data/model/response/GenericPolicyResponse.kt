package com.lanredor.arktrader.data.model.response


/** A dealer's generic policy. */
data class GenericPolicyResponse(
    val data: Any? = null,
    val success: Boolean = false,
    val message: String = ""
)

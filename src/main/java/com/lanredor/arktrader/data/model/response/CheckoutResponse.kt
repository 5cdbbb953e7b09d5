package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel

/** The eSouk checkouts just made. */
data class CheckoutResponse(
    val data: List<DataModel.CheckoutForm>? = null,
    val success: Boolean = false,
    val message: String = ""
)

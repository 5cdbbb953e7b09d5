package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel

/** The cash requests just made. */
data class NewCashRequestResponse(
    val data: List<DataModel.UpdateCashRequestModel>? = null,
    val success: Boolean = false,
    val message: String = ""
)

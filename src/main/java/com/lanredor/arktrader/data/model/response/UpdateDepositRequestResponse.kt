package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel

/** The deposit request just changed. */
data class UpdateDepositRequestResponse(
    val data: DataModel.DepositRequestForm? = null,
    val success: Boolean = false,
    val message: String = ""
)

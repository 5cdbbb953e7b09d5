package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel

/** The credit loan just changed. */
data class UpdateLoanResponse(
    val data: DataModel.CreditLoanForm? = null,
    val success: Boolean = false,
    val message: String = ""
)

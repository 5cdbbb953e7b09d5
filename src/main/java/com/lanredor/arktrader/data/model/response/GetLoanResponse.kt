package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel

/** The credit loans of an account. */
data class GetLoanResponse(
    val data: List<DataModel.CreditLoanForm>? = null,
    val success: Boolean = false,
    val message: String = ""
)

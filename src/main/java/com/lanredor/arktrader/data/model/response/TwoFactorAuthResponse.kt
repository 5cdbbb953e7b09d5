package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.DataModel

/** The two-factor secret and its QR code. */
data class TwoFactorAuthResponse(
    val data: DataModel.TwoFactorForm = DataModel.TwoFactorForm(),
    val success: Boolean = false,
    val message: String = ""
)

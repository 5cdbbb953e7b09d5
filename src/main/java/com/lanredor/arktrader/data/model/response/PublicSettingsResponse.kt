package com.lanredor.arktrader.data.model.response


/** The broker's public settings. */
data class PublicSettingsResponse(
    val data: Map<String, String>? = null,
    val success: Boolean = false,
    val message: String = ""
)

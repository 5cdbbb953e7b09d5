package com.lanredor.arktrader.data.model.response

import com.lanredor.arktrader.data.model.Branch

/** The broker's branches. */
data class GetBranchesResponse(
    val data: List<Branch>? = null,
    val success: Boolean = false,
    val message: String = ""
)

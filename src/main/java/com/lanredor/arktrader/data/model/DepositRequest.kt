package com.lanredor.arktrader.data.model

/** A deposit request of the user to a bank. */
data class DepositRequest(
    var requestId: Long = 0,
    var bankId: Int = 0,
    var amount: Double = 0.0,
    var comment: String = "",
    var status: Int = 0,
    var requestDate: String = ""
)

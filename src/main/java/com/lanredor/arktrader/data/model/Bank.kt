package com.lanredor.arktrader.data.model

/** A bank that deposit requests can name. */
data class Bank(
    var id: Int = 0,
    var name: String = "",
    /** The account the deposit is transferred to, which the user copies. */
    var secret: String = "",
    var enable: Boolean = true
)

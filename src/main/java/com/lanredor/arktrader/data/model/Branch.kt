package com.lanredor.arktrader.data.model

/** A broker's branch, where eSouk items are picked up. */
data class Branch(
    var id: Int = 0,
    var name: String = ""
)

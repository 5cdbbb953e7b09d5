package com.lanredor.arktrader.data.model

/**
 * A proxy or balance server of a broker, as the server list names it.
 */
data class ProxyServer(
    var name: String? = null,
    val URL: String? = null,
    var selected: Boolean = false
)

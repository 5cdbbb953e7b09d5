package com.lanredor.arktrader.data.model

/**
 * A proxy or balance server of a broker, as the server list names it.
 */
data class ProxyServer(
    var name: String? = null,
    var URL: String? = null,
    var selected: Boolean = false
)

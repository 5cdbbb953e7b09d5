/*
 * Realm-stored proxy server; ServerSettings maps name, url and seleced to ProxyServer's name, URL
 * and selected.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

/**
 * One proxy server of a broker, kept in [ServerRealm.proxyServers]; `seleced` marks the one the
 * user picked.
 */
class ProxyServerRealm : RealmObject {
    var name: String = ""
    var url: String = ""
    var seleced: Boolean = false
}

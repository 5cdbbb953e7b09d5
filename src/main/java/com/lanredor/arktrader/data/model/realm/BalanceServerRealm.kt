/*
 * Realm-stored balance server: its url and whether it is the one in use.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

/**
 * One balance server of a broker, kept in [ServerRealm.balanceServers]; `seleced` marks the one
 * in use.
 */
class BalanceServerRealm : RealmObject {
    var url: String = ""
    var seleced: Boolean = false
}

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Every property needs a default because Realm creates instances through a no-argument
 * constructor.
 */
class ServerRealm : RealmObject {
    /**
     * Inserting another object with the same id fails unless an update policy is given.
     */
    @PrimaryKey var id: Int = 0
    var officeAsGroup: Boolean = true
    var keywordsList: String = ""
    var onlineWithdrawURL: String = ""
    var onlineDepositURL: String = ""
    var pricesChartURL: String = ""
    var privacyURL: String = ""
    var hideValueToggles: Boolean = false
    var hideSLTP: Boolean = false
    var hideSLTPOnMarket: Boolean = false
    var hideTotalCommissions: Boolean = false
    var proxyServers: RealmList<ProxyServerRealm> = realmListOf()
}

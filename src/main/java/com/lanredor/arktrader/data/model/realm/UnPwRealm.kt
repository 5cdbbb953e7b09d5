/*
 * Saved login stored in Realm, one per id, with its broker, server urls and last-screen settings.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A saved login: the account's credentials, its broker (server) and the proxy or balance server
 * it used, and the screen it was last on.
 */
class UnPwRealm : RealmObject {
    /**
     * Primary key: two saved logins cannot share an id.
     */
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var username: String = ""
    var realnUsername: String = ""
    var password: String = ""
    var server: String = ""
    /**
     * Null when the login kept no balance or proxy server.
     */
    var balanceServerUrl: String? = null
    var proxyServerUrls: String? = null
    var lastScreenId: Long = 1
    var isLastScreenSave: Boolean = false
    /** The account (user id) the login was on, and its "prefix id: name" line. */
    var userID: String = ""
    var accountString: String = ""
    var setAsDefault: Boolean = false
    var trialAccount: Boolean = false
}

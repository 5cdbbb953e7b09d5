package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.data.AppSettings
import unnamed.prefs

/**
 * The user's saved logins and watch list, and the login of a saved account.
 */
object TradeRepository {
    /** "<user> @ <server>" of the login in progress. */
    var traceTag = ""

    /** Keeps the watch list ("1|2|…") of the account in use, under its id. */
    suspend fun saveSymbolIds(symbolIds: String) {
        prefs().push(AppSettings.getInstance().accountId, symbolIds)
    }
}

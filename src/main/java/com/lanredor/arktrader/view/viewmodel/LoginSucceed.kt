/*
 * Logs in through TradeRepository with the server name and the URLs of the first selected proxy
 * and balance servers, each empty when none is selected; on completion it clears the
 * login-in-progress flag and marks data loaded on the main thread.
 */
package com.lanredor.arktrader.view.viewmodel

import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.data.repository.UserRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ServerStore
import unnamed.NullChecks

internal suspend fun LoginViewModel.succeedLogin(
        serverName: Ref.ObjectRef<String>,userName: String, password: String, currentUser: User?
) {
    // With auto-login on and no server given, fall back to the saved server name
    if (NullChecks.prefs().pull("autoLogin",true) && serverName.element.isEmpty()) {
        // Written into the shared reference so the caller also sees the resolved name.
        serverName.element = NullChecks.prefs().pull("selectedServerName","")
    }
    TradeRepository.login(
            userName,
            password,
            serverName.element,
            ServerStore.currentServer.proxyServers?.firstOrNull { it.selected }?.URL ?: "",
            ServerStore.currentServer.balanceServers?.firstOrNull { it.selected }?.URL ?: "",
            currentUser
    ) {
        withContext(Dispatchers.Main) {
            UserRepository.loginInProgress = false
            _isDataLoaded.value = true
        }
    }
}

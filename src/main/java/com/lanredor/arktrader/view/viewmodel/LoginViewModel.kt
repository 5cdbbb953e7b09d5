/*
 * login marks UserRepository as busy and starts the request in viewModelScope, which cancels it
 * when the ViewModel is cleared. errorMessage is the very LiveData object TradeRepository exposes,
 * so the screen sees that repository's errors directly. authCheck later copies the repository's
 * response into loginResponse.
 */
package com.lanredor.arktrader.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.data.repository.UserRepository
import kotlinx.coroutines.launch
import unnamed.ServerStore
import kotlin.jvm.internal.Ref

/**
 * The login screen's state: a login runs through TradeRepository; once the screen has saved the
 * account, authCheck hands the session on (loginResponse).
 */
class LoginViewModel : ViewModel() {
    val loginResponse = MutableLiveData<LoginResponse>()

    val errorMessage = TradeRepository.errorMessage

    val _isDataLoaded = MutableLiveData<Boolean>()

    /** Logs in at the current broker; [switchAccount] is true when a saved account is opened. */
    fun login(userName: String, password: String, switchAccount: Boolean) {
        // Set before the coroutine is launched, so the flag is already up while the request is
        // pending.
        UserRepository.loginInProgress = true
        // The server name is read when login is called, not when the coroutine runs.
        val serverName = Ref.ObjectRef<String>().apply { element = ServerStore.currentServer.companyName }
        viewModelScope.launch { succeedLogin(serverName, userName, password, null) }
    }

    /** The login and its account data are in: the session goes on to the main screen. */
    fun authCheck() {
        // When the repository holds no response yet nothing is set, so observers see no change.
        UserRepository.loginResponse.getValue()?.let { loginResponse.value = it }
    }
}

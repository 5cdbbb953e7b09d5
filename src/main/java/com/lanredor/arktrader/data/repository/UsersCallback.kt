/*
 * Handles the user-list reply that follows a successful login. A 200 or 201 reply with data
 * rebuilds UserRepository.accountUsers from users of type 1 or 2, publishes the list, and picks
 * and stores the selected account id. An empty result is reported as the no-clients failure.
 * Otherwise the list is sorted, account data and accounts are loaded, and the FCM token is
 * resolved. Every outcome goes through UserRepository.mCallback, so login must have set it first.
 */
package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.GetUserResponse
import com.forextapp.forext.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ApplicationScope
import unnamed.EventBus
import unnamed.ServerStore
import unnamed.logException
import unnamed.prefs

internal class UsersCallback : Callback<GetUserResponse> {
    override fun onFailure(call: Call<GetUserResponse>, t: Throwable) {
        UserRepository.mCallback.onFailure(t)
    }

    override fun onResponse(
        call: Call<GetUserResponse>,
        response: Response<GetUserResponse>,
    ) {
        if (response.code() == 200 || response.code() == 201) {
            if (response.body()?.data != null) {
                response.body()?.data!!.also { users ->

                    val accountUsers = UserRepository.accountUsers
                    accountUsers.clear()

                    // Only users with userType 1 or 2 are kept; with none, the no-clients failure
                    // below fires.
                    users.forEach { user ->
                        if (user.userType.toInt() == 1 || user.userType.toInt() == 2) {
                            if (ServerStore.currentServer.officeAsGroup) {
                                // With officeAsGroup, each user is put at the front, which
                                // reverses the server order; for example A, B, C becomes C, B, A
                                // until the sort below.
                                accountUsers.add(0, user)
                            } else accountUsers.add(user)
                        }
                    }
                    // The list is published before it is sorted by id.
                    UserRepository.usersLiveData.setValue(accountUsers)

                    val settings = AppSettings.getInstance()

                    // apply runs on the list of ids, so isNotEmpty, this[0], contains and first
                    // all refer to ids.
                    accountUsers.map { it.id }.apply {
                        val selectedUserId = prefs().pull("SELECTED_ACCOUNT_ID", "")
                        // In mode 2, the chosen id belongs to the saved account whose "name @
                        // server" equals selectedRealmKey (for example "demo @ s1"); with no
                        // match, the first id is used.
                        if (settings.accountMode == 2) {
                            val loggedInRealm =
                                TradeRepository.savedAccounts.find { realm -> "${realm.name} @ ${realm.server}" == TradeRepository.selectedRealmKey }
                            if (loggedInRealm != null) {
                                prefs().push("SELECTED_ACCOUNT_ID", loggedInRealm.userID)
                            } else if (isNotEmpty()) {
                                prefs().push("SELECTED_ACCOUNT_ID", this[0])
                            }
                        } else if (!contains(selectedUserId) && isNotEmpty()) {
                            prefs().push("SELECTED_ACCOUNT_ID", first())
                        }

                        // Read back from prefs, so this can be a previous id or an empty string.
                        settings.accountId = prefs().pull("SELECTED_ACCOUNT_ID", "")
                    }
                }
            }

            // When the body or its data is null, the list is not cleared, so this check sees
            // whatever the previous fetch left.
            if (UserRepository.accountUsers.isEmpty()) {
                UserRepository.mCallback.onFailure(Throwable(ATraderApp.instance.getString(R.string.no_clients_error)))
            } else {
                UserRepository.accountUsers.sortBy { user -> user.id }

                // The login callback is passed on to the account-data load.
                AccountRepository.loadAccountData(UserRepository.mCallback, true, false, null)

                val settings = AppSettings.getInstance()
                var fcmToken = prefs().pull("FCM_TOKEN", "")
                // With no cached token, it is fetched asynchronously and set on settings only on
                // success, which can happen after the steps below have run.
                if (fcmToken.isEmpty()) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            fcmToken = task.result
                            settings.fcmToken = fcmToken
                        }
                    }
                } else {
                    settings.fcmToken = fcmToken
                }

                EventBus.call("", "com.lanredor.arktrader.GetAccountNotifications")
                // loadAccounts suspends, so it runs in the application scope instead of inside
                // this callback.
                ApplicationScope.launch {
                    TradeRepository.loadAccounts()
                }
            }
        } else {
            // Starts with the generic message and replaces it with the error body's "message"; a
            // parse failure is logged and the generic text is kept.
            var error = ATraderApp.instance.getString(R.string.request_error_msg)
            val errorBody = response.errorBody()?.string()
            try {
                error = JsonParser().parse(errorBody).asJsonObject["message"].asString
            } catch (e: Exception) {
                logException(e)
            }
            UserRepository.mCallback.onFailure(Throwable(error))
        }

    }
}

/*
 * Handles drawer and profile clicks for the owner's MainActivity, and every branch returns false.
 * Mode 0 maps the profile identifier to a saved account, restores that account's server selection
 * and screen preferences, and resets the server, Redis, order, history and branch state. It then
 * stores the credentials and starts autoLogin. Mode 1 refuses with an alert to remove the
 * currently selected profile and otherwise hands removal to the activity. Higher modes forward the
 * drawer item to onDrawerItemClicked. All of them share the static TradeRepository, ServerStore,
 * OrderRepository and prefs state.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.RedisManager
import com.lanredor.arktrader.data.model.FinancialStanding
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.view.MainActivity
import com.forextapp.forext.R
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.lanredor.arktrader.data.repository.AccountRepository

// mode 0: switch to a saved account, 1: remove a saved account, 2 and up: drawer item click
class ProfileClickHandler(
    @JvmField val owner: DrawerManager,
    @JvmField val mode: Int
) : (Any?, Any?, Any?) -> Boolean {
    /**
     * view is never read; clicked is cast per mode, and state is read only in mode 1.
     */
    override fun invoke(view: Any?, clicked: Any?, state: Any?): Boolean {
        when (mode) {
            0 -> {
                val item = clicked as IProfile
                val profiles = TradeRepository.savedAccounts
                // The Long identifier indexes savedAccounts, so an identifier of 3 with three
                // saved accounts falls through and nothing changes.
                if (item.identifier < profiles.size) {
                    val savedAccount: UnPwRealm? =
                        TradeRepository.findUserById(profiles[item.identifier.toInt()].id)
                    // No account found for the id means no switch, and false is still returned.
                    if (savedAccount != null) {

                        try {
                            // Set once any balance server matches; proxy selection runs only when
                            // none did.
                            var found = false

                            // Each balance server is deselected unless its URL equals the
                            // profile's saved balance URL. A match is also written to prefs.
                            val setting = ServerStore.serverStore.value.findServer(savedAccount.server)
                            val balanceServers = setting.balanceServers
                            if (balanceServers != null) {
                                for (serverItem in balanceServers) {
                                    // Equality on nullable strings means a null saved URL selects
                                    // a server whose URL is also null, and an empty string is then
                                    // pushed.
                                    serverItem.selected = serverItem.URL == savedAccount.balanceServerUrl
                                    if (serverItem.selected) prefs()
                                        .push(
                                            "SELECTED_BALANCE_SERVER_URL",
                                            if (serverItem.URL == null) "" else serverItem.URL
                                        )
                                    if (serverItem.selected) {
                                        found = true
                                    }
                                }
                            }
                            // When a balance server matched, the proxy servers keep their previous
                            // selected flags.
                            if (!found) {
                                val proxyServers = setting.proxyServers
                                if (proxyServers != null) {
                                    for (serverItem in proxyServers) {
                                        // Every proxy is rewritten: the one whose URL equals the
                                        // saved proxyServerUrls is selected and the rest are
                                        // cleared.
                                        val selected: Boolean =
                                            savedAccount.proxyServerUrls == serverItem.URL
                                        if (selected) prefs()
                                            .push(
                                                "SELECTED_PROXY_SERVER_URL",
                                                if (serverItem.URL == null) "" else serverItem.URL
                                            )
                                        serverItem.selected = selected
                                    }
                                }
                            }
                            // The last screen and its open-from-left flag are restored from the
                            // account before the session is rebuilt.
                            prefs()
                                .push("LAST_SCREEN", savedAccount.lastScreenId)
                            prefs()
                                .push("isOpenFromLeft", savedAccount.isLastScreenSave)
                            // The server selection, per-session state and Redis subscriptions are
                            // reset before autoLogin runs below. applyServer reads
                            // ServerStore.currentServer only after setCurrentServer has been
                            // called.
                            ATraderApp.hasGetOneStarProfitToday = false
                            ServerStore.setCurrentServer(setting, owner.activity)
                            // Orders and financial standing are emptied before the new server's
                            // login so the previous account's data is not carried over.
                            OrderRepository.orders.clear()
                            AccountRepository.save(FinancialStanding())
                            prefs().push("autoLogin", true)
                            RedisManager.unsubscribeAll()
                            RedisManager.priceMap.clear()
                            RedisManager.applyServer(ServerStore.currentServer)
                            val mainActivity: MainActivity = owner.activity
                            mainActivity.reloadPending = false
                            val username = savedAccount.name
                            val password = savedAccount.password
                            // The credentials are pushed to prefs before autoLogin(true) is
                            // called.
                            prefs().push("username", username)
                            prefs().push("password", password)
                            // The key joins name and server with " @ ", for example user u1 on
                            // server s1 gives "u1 @ s1".
                            TradeRepository.selectedRealmKey = username + " @ " + savedAccount.server
                            mainActivity.clearSession()
                            mainActivity.autoLogin(true)
                            // After autoLogin starts, positions, orders, history and branch caches
                            // are emptied and the loaded flags reset, so these lists are rebuilt
                            // from scratch.
                            OrderRepository.positions.clear()
                            OrderRepository.loaded = false
                            OrderRepository.orders.clear()
                            OrderRepository.loaded = false
                            HistoryRepository.items.clear()
                            HistoryRepository.loaded = false
                            BranchCache.branches.clear()
                            BranchCache.banks.clear()
                            // The account summary is filled directly only when the account has no
                            // saved last screen.
                            if (!savedAccount.isLastScreenSave) owner.activity.fillAccountSummary()
                            Log.e(
                                "handleLoginClick",
                                "setDrawer: name " + savedAccount.name
                            )
                        } catch (e: Exception) {
                            // Any exception stops the remaining steps without undoing those
                            // already done; the message is shown, or error_unknown when the
                            // message is null.
                            e.printStackTrace()
                            owner.activity.showMessage(
                                e.message ?: owner.activity.getString(R.string.error_unknown)
                            )
                        }
                    }
                }
                return false
            }
            1 -> {
                val item = clicked as IProfile
                // True when the clicked profile is the one currently in use.
                val current = state as Boolean
                val profiles = TradeRepository.savedAccounts
                if (item.identifier < profiles.size) {
                    val savedAccount: UnPwRealm? =
                        TradeRepository.findUserById(profiles[item.identifier.toInt()].id)
                    if (savedAccount != null) {
                        try {
                            if (current) {
                                val context: Context = owner.activity
                                // A selected profile is never removed here; only an alert with an
                                // OK button is shown.
                                AlertDialog.Builder(context)
                                    .setTitle(context.getString(R.string.alert))
                                    .setMessage(context.getString(R.string.you_can_t_remove_selected_account_from_saved_list))
                                    .setPositiveButton(android.R.string.ok, DialogClickHandler(22))
                                    .show()
                            } else {
                                // Removal of any other saved profile is left to the activity's
                                // confirmation flow, which gets both the account and the profile
                                // item.
                                owner.activity.confirmRemoveAccount(savedAccount, item)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            owner.activity.showMessage(
                                e.message ?: owner.activity.getString(R.string.error_unknown)
                            )
                        }
                    }
                }
                return false
            }
            2 -> {
                // Drawer item errors are only printed, with no message shown to the user.
                val drawerItem = clicked as IDrawerItem<*>
                try {
                    owner.activity.onDrawerItemClicked(drawerItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
            else -> {
                // Every mode above 2 runs the same forwarding as mode 2.
                val drawerItem = clicked as IDrawerItem<*>
                try {
                    owner.activity.onDrawerItemClicked(drawerItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        }
    }
}

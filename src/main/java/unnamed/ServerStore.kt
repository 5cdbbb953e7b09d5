/*
 * Holds the current server in memory and in the app's settings. storeServer changes only what this
 * run uses, while setCurrentServer also saves the choice and its hosts to preferences for later
 * starts.
 */
package unnamed

import android.content.Context
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.ServerSettings

/**
 * The broker list and the broker the app works with. Choosing a broker points the trading API at
 * its `serverUrl` and keeps its Redis settings for the next start.
 */
object ServerStore {
    @JvmField
    var currentServer = Server()

    /**
     * Lazy, so the server settings object is built on first use and then shared.
     */
    val serverStore = lazy { ServerSettings() }

    @JvmStatic
    fun setCurrentServer(server: Server, context: Context) {
        // Applied first, so the API base URL changes before the preferences are written.
        storeServer(server)
        val prefs = ATraderApp.prefs
        prefs.push("selectedServerName", server.companyName)
        prefs.push("SELECTED_SERVER_URL", server.serverUrl)
        prefs.push("SELECTED_SERVER_REDIS_HOST", server.redisUrl)
        prefs.push("SELECTED_SERVER_CREDIS_HOST", server.cRedisUrl)
        prefs.push("SELECTED_SERVER_REDIS_PW", server.redisPW)
        prefs.push("SELECTED_SERVER_HAS_DEDICATED_MOBILE", server.hasDedicatedMobile)
    }

    /** A trial (demo) login works with the broker it was saved with. */
    @JvmStatic
    fun setTrial(account: UnPwRealm, context: Context) {
        // Looks up the server name saved with the trial account in the list and makes that server
        // current.
        setCurrentServer(serverStore.value.findServer(account.server), context)
    }

    @JvmStatic
    fun storeServer(server: Server) {
        currentServer = server
        AppSettings.getInstance().baseUrl = server.serverUrl
    }
}

/*
 * An event listener that restores the saved broker when none is chosen yet, then always redraws
 * the broker name and the broker choices on the login screen.
 */
package unnamed

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.view.LoginActivity

/**
 * Hears that the broker list is in ("GetServers") while the login screen is up: the broker saved
 * from the last start becomes the current one again, and the screen shows it.
 */
class ServerListener(val activity: LoginActivity) : EventBus.Listener {
    override fun onEvent(data: String) {
        // Runs only when no broker is current; a found server whose company name is empty is not
        // stored.
        if (ServerStore.currentServer.companyName.isEmpty()) {
            val server = ServerStore.serverStore.value.findServer(ATraderApp.prefs.pull("selectedServerName", ""))
            if (server.companyName.isNotEmpty()) ServerStore.storeServer(server)
        }
        activity.showBrokerName()
        activity.setupServerSelection()
    }
}

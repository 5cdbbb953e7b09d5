/*
 * Refreshes parts of the main screen when an app event fires, picking which parts by kind.
 */
package unnamed

import com.lanredor.arktrader.view.MainActivity

/**
 * The main screen's app events: 0 the account figures (GetFS), 1 the accounts after login
 * (GetAccountNotifications), 2 the symbols (GetAllSymbols), 3 the positions and orders
 * (GetOpenPositions), 4 the mails (GetAllMails).
 */
class MainEventListener(val activity: MainActivity, val kind: Int) : EventBus.Listener {
    override fun onEvent(data: String) {
        // Every kind above 3 refreshes the mail list, and MailFragment.refresh loads only while
        // its view exists.
        when (kind) {
            0 -> activity.fillAccountSummary()
            1 -> activity.updateProfileHeader()
            2 -> {
                activity.updateStickyScripts()
                activity.quotesFragment.refresh()
            }
            // Refills the account summary as well as both deal lists.
            3 -> {
                activity.fillAccountSummary()
                activity.dealsFragment.refresh()
                activity.netDealsFragment.refresh()
            }
            else -> activity.mailFragment.refresh()
        }
    }
}

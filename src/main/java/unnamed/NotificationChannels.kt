/*
 * Holds the action strings the main screen sends with account message notices, and a helper that
 * signals a new account notification.
 */
package unnamed

/**
 * How the main screen passes on the server's account messages: the screen a notice's action
 * opens (ClickHandler 12), and the events that refresh what the message changed.
 */
object NotificationChannels {
    /** Notices of new deals and orders open the deals screen. */
    const val tradeAction = "switch_to_trade"

    /** Notices of closed or cancelled deals open the history. */
    const val historyAction = "switch_to_history"

    /** The data of the event that reloads the open positions. */
    const val openPositionsAction = "refresh"

    /** Tells the main screen that an account notification came in, so it reloads the account. */
    @JvmStatic
    fun trackNotification() {
        // Sends an event named for the account notifications request through EventBus, with an
        // empty first argument, to whatever listens for it.
        EventBus.call("", "com.lanredor.arktrader.GetAccountNotifications")
    }
}

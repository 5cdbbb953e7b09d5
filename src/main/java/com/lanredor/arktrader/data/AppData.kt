/*
 * Lets checkout code reach the session through AppData.store, whose methods both read the one
 * AppSettings instance.
 */
package com.lanredor.arktrader.data

/** The app's stores, as the cart checkout reaches them: the session settings once a user is logged in. */
object AppData {
    val store = Store()

    class Store {
        /** Whether a user is logged in, so the session settings hold an account. */
        fun isReady() = AppSettings.getInstance().loggedIn

        fun settings(): AppSettings = AppSettings.getInstance()
    }
}

/*
 * Ends the session in AppSettings by blanking token and loggedIn, then empties positions, orders
 * and history and marks each repository not loaded.
 */
package com.lanredor.arktrader.data

import unnamed.HistoryRepository
import unnamed.OrderRepository

/** What the app holds for the logged-in session, dropped when the session is gone. */
object SessionCache {
    fun clear() {
        val settings = AppSettings.getInstance()
        settings.token = ""
        settings.loggedIn = false
        OrderRepository.positions.clear()
        OrderRepository.orders.clear()
        OrderRepository.loaded = false
        HistoryRepository.items.clear()
        HistoryRepository.loaded = false
    }
}

/*
 * Empties the order, history and message stores in place and clears the order and history loaded
 * flags, so those two are fetched again.
 */
package unnamed

/** The data kept for the session: the deals, the history and the mails. */
object SessionHelper {
    /** Forgets the session's deals, history and mails; they load again from the server. */
    @JvmStatic
    fun clearSession() {
        OrderRepository.positions.clear()
        OrderRepository.orders.clear()
        OrderRepository.loaded = false
        HistoryRepository.items.clear()
        HistoryRepository.loaded = false
        MessagesRepository.messages.clear()
        MessagesRepository.unread.clear()
    }
}

/*
 * Reloads the history for a chosen period and, once the load succeeds, announces it on the event
 * bus.
 */
package unnamed

import com.lanredor.arktrader.data.AppSettings

/** The period of the history list. */
object DateRangeHelper {
    /** Reloads the history of the account in use from start to end ("yyyy-MM-dd HH:mm:ss"). */
    fun applyRange(start: String, end: String) {
        HistoryRepository.load(AppSettings.getInstance().accountId, start, end, false, object : ApiCallback {
            override fun onSuccess(data: Any?, success: Boolean) {
                // The event carries an empty payload; its listeners only learn that the history is
                // ready to read again.
                EventBus.call("", "com.lanredor.arktrader.GetHistory")
            }

            override fun onFailure(t: Throwable) {
                AppSettings.getInstance().handleFailure(t, null)
            }
        })
    }
}

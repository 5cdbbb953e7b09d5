/*
 * Holds the last loaded history rows in one shared list, with a flag telling whether any load has
 * filled it.
 */
package unnamed

import com.lanredor.arktrader.data.model.History

/** The history rows of the account in use over the chosen period. */
object HistoryRepository {
    @JvmField
    val items = ArrayList<History>()

    @JvmField
    var loaded = false

    /** Dates go to the server as the caller formats them ("yyyy-MM-dd", or with the time of day). */
    fun load(userId: String, fromDate: String, toDate: String, withOpen: Boolean, callback: ApiCallback) =
        fetch(ApiClient.service.getHistory(userId, fromDate, toDate, withOpen), callback) {
            // Clearing first drops the rows of an earlier load; a null data list leaves items
            // empty.
            items.clear()
            items.addAll(it.data.orEmpty())
            loaded = true
        }
}

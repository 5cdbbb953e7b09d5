/*
 * Holds the mails last fetched and the unread subset of them; load replaces both on a successful
 * fetch.
 */
package unnamed

import com.lanredor.arktrader.data.model.Mail

/** The user's mails over a period, and those not read yet. */
object MessagesRepository {
    @JvmField
    val messages = ArrayList<Mail>()

    @JvmField
    val unread = ArrayList<Mail>()

    fun load(fromDate: String, toDate: String, callback: ApiCallback) =
        fetch(ApiClient.service.getMails(fromDate, toDate), callback) {
            messages.clear()
            messages.addAll(it.data.orEmpty())
            unread.clear()
            // unread is derived from the fresh messages list, so the two stay in step after each
            // load.
            unread.addAll(messages.filter { mail -> !mail.mailRead })
        }
}

/*
 * Loads a year of mail into the shared mail list. load builds a date window and, on success, posts
 * the repository's mails sorted newest first; a failure leaves the list as it was.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The mail box's list (the app's one mail list, MailListHolder), loaded over the last year. */
class MailViewModel : ViewModel() {
    val mailList = MailListHolder.mailLiveData

    fun load() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val to = Calendar.getInstance()
        val from = (to.clone() as Calendar).apply { add(Calendar.YEAR, -1) }
        // Moved a day ahead after the clone, so from is one year before today and to is tomorrow.
        to.add(Calendar.DAY_OF_MONTH, 1)
        MessagesRepository.load(format.format(from.time), format.format(to.time), object : ApiCallback {
            override fun onSuccess(data: Any?, success: Boolean) {
                mailList.setValue(ArrayList(MessagesRepository.messages.sortedByDescending { it.mailDate }))
            }

            override fun onFailure(t: Throwable) {}
        })
    }
}

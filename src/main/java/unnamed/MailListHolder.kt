package unnamed

import com.lanredor.arktrader.data.model.Mail

/** The mails the mail screen lists; a mail leaves it once deleted. */
object MailListHolder {
    @JvmField
    val mailLiveData = LiveValue<ArrayList<Mail>>().apply { k(ArrayList()) }
}

/*
 * Holds the one mail LiveData the screens share, starting with an empty list so that observers
 * never receive null.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.lanredor.arktrader.data.model.Mail

/** The mails the mail screen lists; a mail leaves it once deleted. */
object MailListHolder {
    /**
     * setValue in the initializer means this object must first be touched on the main thread, as
     * LiveData requires.
     */
    @JvmField
    val mailLiveData = MutableLiveData<ArrayList<Mail>>().apply { setValue(ArrayList()) }
}

/*
 * Keeps at most one message dialog open by closing the previous one before showing the next.
 */
package unnamed

import android.app.AlertDialog
import com.forextapp.forext.R
import com.lanredor.arktrader.ATraderApp

/** The broker's message to all users (token 60), shown over the screen in front until withdrawn (61, 62). */
object ServerMessageHandler {
    private var dialog: AlertDialog? = null

    @JvmStatic
    fun show(text: String) {
        // With no screen in front, nothing is shown and any earlier dialog stays up.
        val activity = ATraderApp.currentActivity ?: return
        dismiss()
        dialog = AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(text)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}

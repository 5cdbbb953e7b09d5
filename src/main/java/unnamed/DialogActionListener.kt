/*
 * Opens the change-password screen from a dialog, whichever button was pressed.
 */
package unnamed

import android.content.DialogInterface
import com.lanredor.arktrader.view.ChangePasswordActivity
import com.lanredor.arktrader.view.MainActivity

/** Kind 8: the server asks for a new password, so OK opens the change-password screen. */
class DialogActionListener(val activity: MainActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.openActivity(ChangePasswordActivity::class.java)
    }
}

/*
 * Closes its dialog when clicked.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** A cancel button (kind 7): closes its dialog and keeps nothing. */
class DialogClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

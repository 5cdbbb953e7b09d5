/*
 * Closes its dialog on any click; the binding and activity are only held.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** A button of a dialog built from binding on activity; kind 7 closes the dialog. */
class DialogButtonClickListener(val binding: Any, val activity: Any, val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

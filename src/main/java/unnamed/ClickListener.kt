/*
 * Dismisses the dialog whichever button was pressed; neither kind nor which changes that.
 */
package unnamed

import android.content.DialogInterface

/** A dialog button's listener; [kind] 28, the OK of a server note, closes the dialog. */
class ClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/*
 * Pushes the current epoch milliseconds under installedDate however the dialog is closed.
 */
package unnamed

import android.content.DialogInterface

/** Closing the rating prompt counts the week before it asks again from now. */
class RatingDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        NullChecks.prefs().push("installedDate", System.currentTimeMillis())
    }
}

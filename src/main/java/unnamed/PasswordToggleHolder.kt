/*
 * Gives the eye toggle the field, which may be null, and a way to redraw the eye.
 */
package unnamed

import android.widget.EditText

/** A password field whose eye button shows or hides the password. */
interface PasswordToggleHolder {
    val passwordField: EditText?

    /** Shows the eye in the state the field is now in. */
    fun refresh()
}

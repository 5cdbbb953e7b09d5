/*
 * Reports each edited text to a callback; only afterTextChanged forwards anything.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/** Hands the field's text to [onTextChanged] after each edit. */
class LoginTextWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string, so the callback never sees null.
        onTextChanged(s?.toString().orEmpty())
    }
}

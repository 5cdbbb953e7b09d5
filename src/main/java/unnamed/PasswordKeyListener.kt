/*
 * Adapts a Kotlin function to View.OnKeyListener; when the function returns true, the key is
 * consumed and the field does not handle it itself.
 */
package unnamed

import android.view.KeyEvent
import android.view.View

/** A key listener of the password field; [listener] answers whether it took the key. */
class PasswordKeyListener(private val listener: (View, Int, KeyEvent) -> Boolean) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = listener(v, keyCode, event)
}

/*
 * Runs the callback once per gesture, when the finger lifts.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Runs [onTouch] when a touch on the username field ends; the field handles the touch itself too. */
class UsernameTouchListener(private val onTouch: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) onTouch()
        // Returning false leaves the event unconsumed, so the field still handles focus, the
        // cursor and its click.
        return false
    }
}

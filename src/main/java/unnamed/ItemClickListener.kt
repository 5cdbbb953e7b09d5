/*
 * Lets list adapters pass row taps, with their touch event, and row long presses to their owner.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

/** Hears taps and long presses on the rows of a list. */
interface ItemClickListener {
    fun onItemClick(view: View, position: Int, motionEvent: MotionEvent)

    fun onItemLongClick(position: Int)
}

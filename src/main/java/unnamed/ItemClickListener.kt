package unnamed

import android.view.MotionEvent
import android.view.View

/** Hears taps and long presses on the rows of a list. */
interface ItemClickListener {
    fun onItemClick(view: View, i: Int, motionEvent: MotionEvent)

    fun onItemLongClick(i: Int)
}

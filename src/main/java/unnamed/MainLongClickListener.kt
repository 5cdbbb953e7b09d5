/*
 * Clears a pinned-symbol slot on a long press. It stores id 0 under the slot's key, drops the
 * activity's cached symbol and redraws the slots.
 */
package unnamed

import android.view.View
import com.lanredor.arktrader.view.MainActivity

/** A long press on pinned-symbol slot 0 or 1 takes its symbol off. */
class MainLongClickListener(val activity: MainActivity, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        NullChecks.prefs().push(if (kind == 0) "script1" else "script2", 0)
        if (kind == 0) activity.stickyScript1 = null else activity.stickyScript2 = null
        activity.updateStickyScripts()
        // Returning true consumes the press, so no click follows.
        return true
    }
}

package unnamed

import com.lanredor.arktrader.view.MainActivity
import java.util.TimerTask

/** A while after the first back press, back no longer closes the app. */
class BackPressResetTask(val activity: MainActivity) : TimerTask() {
    /**
     * Runs on the Timer's own thread. Zeroing the count makes the next back press count as a first
     * one again.
     */
    override fun run() {
        activity.backPressCount = 0
    }
}

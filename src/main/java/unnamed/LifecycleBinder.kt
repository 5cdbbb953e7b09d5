/*
 * Registers an activity as the app's current main screen when the binder is created, and clears
 * that registration when the activity is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.view.MainActivity

/** Makes [activity] the app's main screen (ATraderApp.mainActivity) until it is destroyed. */
class LifecycleBinder(val activity: MainActivity) : LifecycleEventObserver {
    init {
        ATraderApp.mainActivity = activity
        activity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The identity check leaves the field alone when another activity has been registered
        // since, so only this activity's own entry is cleared.
        if (event == Lifecycle.Event.ON_DESTROY && ATraderApp.mainActivity === activity) ATraderApp.mainActivity = null
    }
}

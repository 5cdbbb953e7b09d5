/*
 * Every invocation ignores its argument and kind and just reloads the activity's profiles.
 */
package unnamed

import com.lanredor.arktrader.view.MainActivity

/** Kind 9: the saved logins changed, so the drawer lists them again. */
class ActivityCallback(val activity: MainActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.loadProfiles()
    }
}

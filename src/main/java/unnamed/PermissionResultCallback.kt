/*
 * Pushes true under pushPermissionAsked when the permission dialog returns, whether or not
 * permission was granted.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback

/** Kind 18: the notification permission was asked for; the app does not ask again. */
class PermissionResultCallback(val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        NullChecks.prefs().push("pushPermissionAsked", true)
    }
}

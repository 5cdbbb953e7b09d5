/*
 * Sets one activity's local night mode from the stored "is_night_mode" flag, using day mode when
 * the flag is unset.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/** Puts a screen in night mode or day mode as the "is_night_mode" preference says. */
object ThemeApplier {
    fun apply(activity: AppCompatActivity) {
        activity.delegate.localNightMode =
            if (NullChecks.prefs().pull("is_night_mode", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }
}

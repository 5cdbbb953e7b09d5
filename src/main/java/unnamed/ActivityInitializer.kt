/*
 * Applies AppSettings' language to the activity's current resources, text direction included.
 */
package unnamed

import android.app.Activity
import com.lanredor.arktrader.data.AppSettings
import java.util.Locale

/** Sets up a screen before it is created: its resources follow the app's language. */
object ActivityInitializer {
    fun initialize(activity: Activity) {
        val locale = Locale(AppSettings.getInstance().language)
        val resources = activity.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // A right-to-left language such as "ar" also flips the layout direction.
        configuration.setLayoutDirection(locale)
        // Changes the resources in place, so only views inflated afterwards show the language.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

/*
 * A single logger that writes crash breadcrumbs to the system log at info level, under the tag
 * CrashLogger.
 */
package unnamed

import android.util.Log

/** The app's breadcrumb log for crash reports (Crashlytics' log), written to the system log. */
class CrashLogger {
    fun log(message: String) {
        Log.i("CrashLogger", message)
    }

    companion object {
        /**
         * Created eagerly when the companion loads, so getInstance always returns this same
         * object.
         */
        private val instance = CrashLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}

/*
 * The message is built only when the PlayCore tag is loggable at debug level, so disabled logging
 * skips String.format.
 */
package unnamed

import android.util.Log
import java.util.Locale

/** The in-app update client's log, under the tag "PlayCore", each line starting with [prefix]. */
class PlayLogger(@JvmField val prefix: String) {
    fun debug(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) Log.d("PlayCore", format(prefix, format, *args))
    }

    companion object {
        /**
         * Locale.US keeps formatting fixed; e.g. prefix Upd with format "%d%%" and 5 gives "Upd :
         * 5%".
         */
        @JvmStatic
        fun format(prefix: String, format: String, vararg args: Any?): String =
            prefix + " : " + String.format(Locale.US, format, *args)
    }
}

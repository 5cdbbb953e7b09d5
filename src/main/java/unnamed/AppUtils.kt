@file:JvmName("AppUtils")

package unnamed

import android.util.Log

/** Records a caught exception in the log. */
fun logException(t: Throwable) {
    Log.e("ATrader", t.toString(), t)
}

/** The number in [text], or 0 when it holds none. */
fun parseDouble(text: String): Double = text.trim().toDoubleOrNull() ?: 0.0

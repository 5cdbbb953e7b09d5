/*
 * Top-level helpers for logging, number parsing, the app context, the version name and
 * preferences, compiled into a Java class named AppUtils.
 */
@file:JvmName("AppUtils")

package unnamed

import android.content.Context
import android.util.Log
import com.cioccarellia.ksprefs.KsPrefs
import com.lanredor.arktrader.ATraderApp

/** Records a caught exception in the log. */
fun logException(t: Throwable) {
    Log.e("ATrader", t.toString(), t)
}

/** The number in [text], or 0 when it holds none. */
fun parseDouble(text: String): Double = text.trim().toDoubleOrNull() ?: 0.0

fun appContext(): Context = ATraderApp.context

/** The app's version name, as the login sends it. */
fun appVersion(): String = appContext().packageManager.getPackageInfo(appContext().packageName, 0).versionName ?: ""

fun prefs(): KsPrefs = ATraderApp.prefs

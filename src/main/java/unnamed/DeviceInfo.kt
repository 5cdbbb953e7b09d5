/*
 * Reads the device's Android ID once for login requests.
 */
package unnamed

import android.annotation.SuppressLint
import android.provider.Settings

/** Facts about the device that the login sends. */
class DeviceInfo {
    @SuppressLint("HardwareIds")
    val androidId: String = Settings.Secure.getString(appContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    companion object {
        /**
         * The first access builds the instance and reads the ID, using appContext(); if the ID is
         * null, an empty string is kept.
         */
        val instance by lazy { DeviceInfo() }
    }
}

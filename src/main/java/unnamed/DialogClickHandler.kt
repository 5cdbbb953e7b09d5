/*
 * Handles dialog buttons by kind and always dismisses the dialog at the end, for listed and
 * unlisted kinds alike.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.lanredor.arktrader.data.AppSettings

/**
 * Dialog buttons: 6 downloads the new version of the app (after the user lets the app install
 * packages, request 101), 21 turns biometric login down, 22 only closes the dialog.
 */
class DialogClickHandler(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            6 -> {
                val activity = NullChecks.activity()
                // From API 26 on, installing packages needs the user's permission for this app.
                // Without it, the settings page for this package opens first, and the result comes
                // back under request code 101. Otherwise the APK is downloaded from the current
                // server's Android URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.packageManager.canRequestPackageInstalls()) {
                    activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${activity.packageName}")), 101)
                } else {
                    AppSettings.getInstance().downloadApk(ServerStore.currentServer.androidURL)
                }
            }
            21 -> NullChecks.prefs().push("isBiometricEnabled", false)
        }
        // Runs for every kind, which is why kind 22 needs no branch of its own.
        dialog.dismiss()
    }
}

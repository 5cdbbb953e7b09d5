package com.lanredor.arktrader.view

import android.content.DialogInterface
import unnamed.NullChecks

/** Yes to the biometric offer: the next logins ask for the fingerprint (or face) instead of the password. */
class BiometricDialogListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        NullChecks.prefs().push("isBiometricEnabled", true)
        dialog.dismiss()
    }
}

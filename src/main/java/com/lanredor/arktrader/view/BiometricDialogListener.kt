/*
 * Turns on biometric login once the offer is accepted: the flag is set in the prefs, and then the
 * saved password is encrypted with a cipher built on the key KeyHelper returns. A biometric prompt
 * has to succeed before that cipher is used. The ciphertext and its IV are kept as JSON in
 * "biometric_prefs" for the login screen.
 */
package com.lanredor.arktrader.view

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import javax.crypto.Cipher
import unnamed.BiometricPromptUtils
import unnamed.CiphertextWrapper
import unnamed.KeyHelper
import unnamed.NullChecks

/** Yes to the biometric offer: the next logins ask for the fingerprint (or face) instead of the password. */
class BiometricDialogListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is written before the prompt appears, so it is already on whether the prompt
        // then succeeds, fails or is cancelled.
        NullChecks.prefs().push("isBiometricEnabled", true)
        saveCredentials(activity)
        dialog.dismiss()
    }

    companion object {
        /** Asks for the biometrics over an encrypting cipher of the key and keeps the saved password's ciphertext for the login screen. */
        fun saveCredentials(activity: FragmentActivity) {
            // In encrypt mode with no IV given, GCM picks a fresh IV at init. It is read back from
            // cipher.iv and stored beside the ciphertext, because decryption needs the same IV.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, KeyHelper().getOrCreateKey())
            // The cipher goes to the prompt inside a CryptoObject, and doFinal runs only in
            // onSuccess, so nothing is encrypted or stored unless authentication succeeds.
            BiometricPromptUtils.createPrompt(activity,
                onError = { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() },
                onSuccess = {
                    val wrapper = CiphertextWrapper(cipher.doFinal(NullChecks.prefs().pull("password", "").toByteArray()), cipher.iv)
                    activity.getSharedPreferences("biometric_prefs", Context.MODE_PRIVATE).edit()
                        .putString("ciphertext_wrapper", Gson().toJson(wrapper)).apply()
                }
            ).authenticate(BiometricPromptUtils.promptInfo(activity), BiometricPrompt.CryptoObject(cipher))
        }
    }
}

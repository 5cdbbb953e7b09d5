/*
 * Builds the biometric prompt, whose outcomes reach the two lambdas, and the dialog settings used
 * to show it.
 */
package unnamed

import android.app.Activity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.forextapp.forext.R

/** The biometric login prompt and its texts. */
object BiometricPromptUtils {
    /**
     * Callbacks run on the activity's main executor. A single unrecognised attempt is not
     * reported; only errors and success are.
     */
    fun createPrompt(
        activity: FragmentActivity,
        onError: (CharSequence) -> Unit,
        onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit
    ): BiometricPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
        object : BiometricPrompt.AuthenticationCallback() {
            // A press of the cancel button also arrives here, as an error.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onError(errString)

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess(result)
        })

    fun promptInfo(activity: Activity): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(activity.getString(R.string.use_biometrics))
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        .setNegativeButtonText(activity.getString(R.string.btn_cancel))
        .setConfirmationRequired(false)
        .build()
}

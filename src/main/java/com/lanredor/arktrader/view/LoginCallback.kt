/*
 * Receives the outcome of MainActivity's login with saved credentials; a reply with success false
 * is turned into onFailure with the generic request error, so both kinds of failure look the same
 * to the user.
 */
package com.lanredor.arktrader.view

import android.widget.Toast
import unnamed.ApiCallback

/**
 * The main screen's login with the saved credentials. Once the accounts and their figures are in,
 * the live data starts again and the screen shows the account; a failure is shown and, when the
 * login was asked for ([showLogin]), the login screen opens.
 */
class LoginCallback(val activity: MainActivity, val showLogin: Boolean) : ApiCallback {
    override fun onSuccess(data: Any?, success: Boolean) {
        if (!success) {
            onFailure(Throwable(activity.getString(com.forextapp.forext.R.string.request_error_msg)))
            return
        }
        // Runs only after a successful login, and in this order: the connection restarts, then the
        // screen, then the profiles load.
        activity.restartConnection()
        activity.restart()
        activity.loadProfiles()
    }

    override fun onFailure(t: Throwable) {
        Toast.makeText(activity, t.message, Toast.LENGTH_LONG).show()
        // Without showLogin the user stays on the main screen after the toast.
        if (showLogin) activity.openLoginScreen()
    }
}

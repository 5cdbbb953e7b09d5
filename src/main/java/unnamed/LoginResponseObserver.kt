/*
 * Finishes a successful login. When the login response arrives, it hides the loading indicator,
 * stores the typed username and password in the app's preferences and opens the main screen.
 */
package unnamed

import androidx.lifecycle.Observer
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity

/**
 * The login has gone through and its account is saved: the login screen keeps the credentials
 * for its next start (remember me) and hands over to the main screen.
 */
class LoginResponseObserver(val activity: LoginActivity) : Observer<LoginResponse> {
    override fun onChanged(value: LoginResponse) {
        activity.hideLoading()
        // Reads the fields as they stand when the response arrives, not as they were when the
        // login was sent.
        ATraderApp.prefs.push("username", activity.binding.etUsername.text.toString())
        ATraderApp.prefs.push("password", activity.binding.etPassword.text.toString())
        activity.openActivity(MainActivity::class.java, true)
    }
}

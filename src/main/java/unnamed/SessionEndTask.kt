/*
 * A Runnable that tells the user the session has ended and returns to the login screen; it does
 * nothing when no usable screen exists.
 */
package unnamed

import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.LoginActivity

/**
 * Runs on the screen in front, or the main screen when none is, once the server has ended this
 * session ([kind] 1: the account was logged in elsewhere): the user is told and sent back to the
 * login screen.
 */
class SessionEndTask(val kind: Int) : Runnable {
    override fun run() {
        // A BaseActivity is needed to open the login screen; anything else stops here without a
        // toast.
        val activity = (ATraderApp.currentActivity ?: ATraderApp.mainActivity) as? BaseActivity ?: return
        Toast.makeText(activity, R.string.session_ended, Toast.LENGTH_LONG).show()
        UserRepository.isInitial = true
        activity.openActivity(LoginActivity::class.java, true)
    }
}

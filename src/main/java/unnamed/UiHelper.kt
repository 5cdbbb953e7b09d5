/*
 * Routes progress and message calls from the request handlers to the current activity, and builds
 * plain OK message dialogs titled with the app title.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.view.BaseActivity

/** What the request handlers show on the screen in front: its progress and message dialogs. */
class UiHelper {
    /**
     * Looked up on every access, so calls reach whichever activity is current and are ignored when
     * it is null or not a BaseActivity.
     */
    private val activity: BaseActivity?
        get() = ATraderApp.currentActivity as? BaseActivity

    fun hideLoading() {
        activity?.hideProgress()
    }

    /** A message dialog on context, titled with the app's title, not yet shown. */
    fun createMessageDialog(context: Context, message: String): Dialog? =
        AlertDialog.Builder(context).setTitle(AppSettings.getInstance().appTitle).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).create()

    /** A message with the screen it leads to (action, e.g. "switch_to_history"). */
    fun showMessage(message: String, action: String) {
        activity?.showMessage(message, action)
    }

    /**
     * One shared instance, exposed as a static field for Java callers.
     */
    companion object {
        @JvmField
        val instance = UiHelper()
    }
}

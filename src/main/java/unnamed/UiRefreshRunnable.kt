/*
 * A stateless Runnable that calls hideLoading on the current activity when it is a BaseActivity.
 */
package unnamed

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.view.BaseActivity

/** Ends the loading state of the screen in front (UiThreadTask, the loading timer's task). */
object UiRefreshRunnable : Runnable {
    override fun run() {
        (ATraderApp.currentActivity as? BaseActivity)?.hideLoading()
    }
}

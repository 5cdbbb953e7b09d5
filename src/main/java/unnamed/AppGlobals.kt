package unnamed

import android.app.Activity
import android.content.Context
import com.cioccarellia.ksprefs.KsPrefs
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.view.BaseActivity

/** The app-wide things the handlers reach: the screen in front, the app's context, the preferences. */
object AppGlobals {
    @JvmStatic
    fun getCurrentActivity(): Activity? = ATraderApp.currentActivity

    /** The screen in front; the handlers that ask run while one of the app's screens is shown. */
    @JvmStatic
    fun getBaseActivity(): BaseActivity = ATraderApp.currentActivity as BaseActivity

    @JvmStatic
    fun getAppContext(): Context = ATraderApp.context

    @JvmStatic
    fun getPreferences(): KsPrefs = ATraderApp.prefs
}

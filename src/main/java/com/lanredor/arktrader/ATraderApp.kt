/*
 * Keeps process-wide handles: the Application instance, the activity in front, the main screen,
 * lazily built preferences and the Realm schema. onCreate stores the instance and registers
 * lifecycle callbacks that keep currentActivity, isAppVisible and mainActivity current. It then
 * asks ServerStore for its servers. The context, prefs and realmConfig getters all go through
 * instance, so none of them may be read before onCreate has run.
 */
package com.lanredor.arktrader

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.cioccarellia.ksprefs.KsPrefs
import com.lanredor.arktrader.data.model.realm.BalanceServerRealm
import com.lanredor.arktrader.data.model.realm.ProxyServerRealm
import com.lanredor.arktrader.data.model.realm.ServerRealm
import com.lanredor.arktrader.data.model.realm.SymbolRealm
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.view.MainActivity
import io.realm.kotlin.RealmConfiguration
import unnamed.InitializationAction
import unnamed.ServerStore

class ATraderApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                isAppVisible = true
            }

            override fun onActivityPaused(activity: Activity) {
                // Clears only when the pausing screen is the stored one, so a newer screen already
                // stored stays. isAppVisible turns false on every pause and true again on the next
                // resume.
                if (currentActivity == activity) currentActivity = null
                isAppVisible = false
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is MainActivity) mainActivity = activity
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Compared by identity, so destroying an older MainActivity does not clear a newer
                // one.
                if (mainActivity == activity) mainActivity = null
            }
        })
        ServerStore.serverStore.value.getServers()
    }

    companion object {
        @JvmStatic
        lateinit var instance: ATraderApp

        /** The activity in front, if any. */
        var currentActivity: Activity? = null

        /** Whether the main screen restores the last screen it showed; the login screen clears it. */
        @JvmField
        var workScheduled = false

        /** The main screen, while it exists. */
        var mainActivity: MainActivity? = null

        /** Whether one of the app's screens is in front. */
        var isAppVisible = false

        /** True when the app is fixed to one broker (COMPANY_NAME), so the user does not pick one. */
        var ready = false

        /** Cleared when the user switches to another saved account. */
        var hasGetOneStarProfitToday = false

        /**
         * Reading this before onCreate throws UninitializedPropertyAccessException, since instance
         * is lateinit.
         */
        val context: Context
            get() = instance.applicationContext

        val prefs: KsPrefs by lazy { KsPrefs(context) { InitializationAction(0).invoke(this) } }

        /**
         * Built once, on first use. Only these five classes form the schema, so other Realm models
         * cannot be stored through this configuration.
         */
        val realmConfig: RealmConfiguration by lazy {
            RealmConfiguration.Builder(
                setOf(ServerRealm::class, ProxyServerRealm::class, BalanceServerRealm::class, UnPwRealm::class, SymbolRealm::class)
            ).build()
        }
    }
}

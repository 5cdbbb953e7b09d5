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
import io.realm.kotlin.RealmConfiguration
import unnamed.ServerStore

class ATraderApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                if (currentActivity == activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        ServerStore.serverStore.value.getServers()
    }

    companion object {
        @JvmStatic
        lateinit var instance: ATraderApp

        /** The activity in front, if any. */
        var currentActivity: Activity? = null

        /** Set while the main screen is in front. */
        var isAppVisible = false

        val context: Context
            get() = instance.applicationContext

        val prefs: KsPrefs by lazy { KsPrefs(context) }

        val realmConfig: RealmConfiguration by lazy {
            RealmConfiguration.Builder(
                setOf(ServerRealm::class, ProxyServerRealm::class, BalanceServerRealm::class, UnPwRealm::class, SymbolRealm::class)
            ).build()
        }
    }
}

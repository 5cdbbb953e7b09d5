package com.lanredor.arktrader

import android.app.Application
import android.content.Context
import com.cioccarellia.ksprefs.KsPrefs

class ATraderApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: ATraderApp

        val context: Context
            get() = instance.applicationContext

        val prefs: KsPrefs by lazy { KsPrefs(context) }
    }
}

package com.lanredor.arktrader

import android.app.Application
import android.content.Context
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
        ServerStore.serverStore.value.getServers()
    }

    companion object {
        @JvmStatic
        lateinit var instance: ATraderApp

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

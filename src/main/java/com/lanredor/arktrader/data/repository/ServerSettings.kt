/*
 * Keeps brokers in three places: serversSource takes the raw answer of the servers endpoint, Realm
 * stores them between runs, and cachedServers holds them as Server objects for lookups.
 * currentServers fills the cache from Realm on first use. updateServer changes only the cache and
 * saveServer only the stored proxy and balance selection, so a change that must show now and after
 * a restart needs both.
 */
package com.lanredor.arktrader.data.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.realm.ServerRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.ApplicationScope
import unnamed.EventBus
import unnamed.ServerStore

/**
 * The brokers: the server list as the base address serves it (serversSource), kept in Realm so
 * the app knows them on its next start, and cached as Server objects.
 */
class ServerSettings {
    val serversSource = MutableLiveData<List<Server>>()

    val cachedServers = ArrayList<Server>()

    fun realmConfiguration(): RealmConfiguration = ATraderApp.realmConfig

    /** Asks for the server list; the stored brokers are replaced, then "GetServers" is told. */
    fun getServers() {
        // A fresh millisecond timestamp goes with each request, so no two calls send the same
        // value.
        ApiClient.service.getServers(System.currentTimeMillis().toString()).enqueue(object : Callback<List<Server>> {
            override fun onResponse(call: Call<List<Server>>, response: Response<List<Server>>) {
                // body() is null for an unsuccessful answer, so null may be posted.
                serversSource.value = response.body()
                ApplicationScope.updateServers(this@ServerSettings)
            }

            // serversSource keeps its old value; only GetServers is posted.
            override fun onFailure(call: Call<List<Server>>, t: Throwable) {
                EventBus.call("", "com.lanredor.arktrader.GetServers")
            }
        })
    }

    /** The stored brokers; read from Realm when the cache is empty. */
    fun currentServers(): List<Server> {
        // With no brokers in Realm the cache stays empty, so each call reopens Realm and posts
        // GetServers again.
        if (cachedServers.isEmpty()) {
            Realm.open(realmConfiguration()).apply { query<ServerRealm>().find().mapTo(cachedServers) { toServer(it) } }.close()
            EventBus.call("", "com.lanredor.arktrader.GetServers")
        }
        return cachedServers
    }

    /** The broker named [name]; a blank name (no fixed broker, COMPANY_NAME) is the one the user chose. */
    fun findServer(name: String): Server = currentServers().firstOrNull { it.companyName.equals(name, true) }
        ?: if (name.isEmpty()) ServerStore.currentServer else Server()

    fun updateServer(server: Server) {
        // Exact, case-sensitive match, unlike findServer; a broker not cached is ignored.
        val i = cachedServers.indexOfFirst { it.companyName == server.companyName }
        if (i >= 0) cachedServers[i] = server
    }

    /** Stores the proxy and balance server selection of [server]. */
    suspend fun saveServer(server: Server) {
        val realm = Realm.open(realmConfiguration())
        realm.write {
            val stored = query<ServerRealm>("companyName == $0", server.companyName).first().find() ?: return@write
            // A proxy is selected only if server lists a selected entry with its URL; a null list
            // clears all.
            stored.proxyServers.forEach { proxy -> proxy.seleced = server.proxyServers?.any { it.selected && it.URL == proxy.url } == true }
            stored.balanceServers.forEach { balance -> balance.seleced = server.balanceServers?.any { it.selected && it.URL == balance.url } == true }
            copyToRealm(stored, UpdatePolicy.ALL)
        }
        realm.close()
    }

    /** A stored broker as a Server: the same fields, with the lists in their Server form. */
    private fun toServer(realm: ServerRealm): Server {
        val gson = Gson()
        val json = gson.toJsonTree(realm).asJsonObject
        // Keywords are stored as one "|"-joined string: "a||b" becomes [a, b], and an empty string
        // becomes an empty list.
        json.add("keywordsList", gson.toJsonTree(realm.keywordsList.split("|").filter { it.isNotEmpty() }))
        json.add("hideChartTrading", json.remove("HideChartTrading"))
        // Lists are rebuilt with the keys ProxyServer reads, mapping seleced to selected.
        json.add("proxyServers", JsonArray().apply {
            realm.proxyServers.forEach { add(JsonObject().apply { addProperty("name", it.name); addProperty("URL", it.url); addProperty("selected", it.seleced) }) }
        })
        json.add("balanceServers", JsonArray().apply {
            realm.balanceServers.forEach { add(JsonObject().apply { addProperty("URL", it.url); addProperty("selected", it.seleced) }) }
        })
        return gson.fromJson(json, Server::class.java)
    }
}

/*
 * Holds the broker's symbol list in memory for the screens and fills it from the trading API.
 * getSymbols replaces the list only when a response carries data. It then launches a follow-up on
 * the IO dispatcher and posts the "GetAllSymbols" event. sync copies a snapshot of the list into
 * Realm. updateCurrencyPolicies sets buy-only and sell-only limits only on symbols already in the
 * list, so it has effect only after a load.
 */
package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.realm.SymbolRealm
import com.lanredor.arktrader.data.model.response.CurrencyPolicyResponse
import com.lanredor.arktrader.data.model.response.GetSymbolsResponse
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.EventBus

/**
 * The broker's symbols: loaded through the trading API, kept in Realm (the cached symbol list),
 * with the currency policy of the account in use.
 */
object SymbolsRepository {
    /**
     * getAll hands out this same list, which is cleared and refilled in place, so callers holding
     * it see the new contents.
     */
    private val symbols = ArrayList<Symbol>()

    /** The last currency policy request. */
    var call: Call<CurrencyPolicyResponse>? = null

    fun getAll(): List<Symbol> = symbols

    /** Loads the symbols with their details; then they are stored and "GetAllSymbols" is told. */
    fun getSymbols() {
        ApiClient.service.getSymbols(true, null).enqueue(object : Callback<GetSymbolsResponse> {
            override fun onResponse(call: Call<GetSymbolsResponse>, response: Response<GetSymbolsResponse>) {
                // A response with no body or no data ends here, keeping the previous list and
                // sending no event.
                val data = response.body()?.data ?: return
                symbols.clear()
                symbols.addAll(data)
                CoroutineScope(Dispatchers.IO).launchGetSymbolsCall()
                EventBus.call("", "com.lanredor.arktrader.GetAllSymbols")
            }

            // A network failure is dropped: the list stays as it was and no event is sent.
            override fun onFailure(call: Call<GetSymbolsResponse>, t: Throwable) {}
        })
    }

    /** Replaces the cached symbol list in Realm, then applies the account's currency policy. */
    suspend fun sync() {
        // The write works on a copy, so the Realm content is a fixed snapshot even if getSymbols
        // refills the list meanwhile.
        val list = ArrayList(symbols)
        Realm.open(ATraderApp.realmConfig).write {
            // Every stored symbol is deleted first, so Realm then holds exactly the current list,
            // or nothing when it is empty.
            delete(query<SymbolRealm>().find())
            list.forEach { symbol -> copyToRealm(SymbolRealm().apply { id = symbol.id; name = symbol.name; description = symbol.description }) }
        }
        CoroutineScope(Dispatchers.IO).setCurrencyPolicyToSymbols()
    }

    /** Asks for the policy of the account's user type and sets each symbol's buy/sell limits. */
    suspend fun updateCurrencyPolicies() {
        val user = UserRepository.findUserById(AppSettings.getInstance().accountId) ?: return
        call = ApiClient.service.getCurrencyPolicy(user.currencyPolicyId, user.userType)
        // execute blocks until the answer arrives, so callers must run this off the main thread;
        // no body or no data leaves every limit unchanged.
        val policies = call?.execute()?.body()?.data ?: return
        // Policies are matched to symbols by id: a policy with no matching symbol is skipped, and
        // a symbol with no policy keeps its old one.
        policies.forEach { policy ->
            symbols.firstOrNull { it.id == policy.id }?.currencyPolicy = Symbol.CurrencyPolicy(policy.buyOnly, policy.sellOnly)
        }
    }
}

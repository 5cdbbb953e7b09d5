/*
 * Holds the app-wide FinancialStanding and refreshes it. loadAccountData fetches the standing of
 * the account selected in AppSettings and stores it through save, which posts GetFS; when deals
 * are wanted, it then loads orders and posts GetOpenPositions. Non-silent callers hear exactly one
 * outcome.
 */
package com.lanredor.arktrader.data.repository

import androidx.lifecycle.MutableLiveData
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.FinancialStanding
import com.lanredor.arktrader.data.model.response.FinancialStandingResponse
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.EventBus
import unnamed.OrderRepository

/**
 * The money figures of the account in use: loaded from the financial standings endpoint and kept
 * up to date by the account events on Redis.
 */
object AccountRepository {
    /**
     * Replaced, not updated in place, so an old reference stays on old figures; all zeros until
     * the first save.
     */
    @JvmField
    var account = FinancialStanding()

    /** Set when the heartbeat fails and the login screen is opened again. */
    @JvmField
    var sessionExpired = false

    /** The two-factor set-up (secret and QR code) the security screen shows. */
    val twoFactorData = MutableLiveData<TwoFactorAuthResponse>()

    /** Keeps [standing] as the account's figures and tells the screens ("GetFS"). */
    @JvmStatic
    fun save(standing: FinancialStanding) {
        account = standing
        // Posted after the assignment so GetFS listeners read the new figures.
        EventBus.call("", "com.lanredor.arktrader.GetFS")
    }

    /**
     * Loads the symbols, the figures of the selected account and, with [withDeals], its positions
     * and orders; [callback] hears once at the end. [silent] loads leave the callback out.
     */
    fun loadAccountData(callback: ApiCallback, withDeals: Boolean, silent: Boolean, extra: Any?) {
        // Read once, so the standing and the order load use the same account.
        val userId = AppSettings.getInstance().accountId
        SymbolsRepository.getSymbols()
        ApiClient.service.getFinancialStanding(userId).apply {
            enqueue(object : Callback<FinancialStandingResponse> {
                override fun onResponse(call: Call<FinancialStandingResponse>, response: Response<FinancialStandingResponse>) {
                    val standing = response.body()?.data
                    // A non-2xx answer or missing data goes to onSuccess with extra and false;
                    // onFailure is kept for transport errors.
                    if (!response.isSuccessful || standing == null) {
                        if (!silent) callback.onSuccess(extra, false)
                        return
                    }
                    save(standing)
                    if (!withDeals) {
                        if (!silent) callback.onSuccess(standing, true)
                        return
                    }
                    // Orders load only after the standing is saved; the callback gets the standing
                    // with OrderRepository's success flag.
                    OrderRepository.load(userId, object : ApiCallback {
                        override fun onSuccess(data: Any?, success: Boolean) {
                            // Posted on every onSuccess from OrderRepository, even with success
                            // false, and before the caller hears.
                            EventBus.call("", "com.lanredor.arktrader.GetOpenPositions")
                            if (!silent) callback.onSuccess(standing, success)
                        }

                        override fun onFailure(t: Throwable) {
                            if (!silent) callback.onFailure(t)
                        }
                    })
                }

                override fun onFailure(call: Call<FinancialStandingResponse>, t: Throwable) {
                    if (!silent) callback.onFailure(t)
                }
            })
        }
    }
}

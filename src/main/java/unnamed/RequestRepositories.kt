/*
 * Each repository holds one list for the account in use and refreshes it through fetch. fetch
 * enqueues a Retrofit call and hands a 2xx body to the repository before telling the optional
 * callback. Alerts, cash requests and loans publish through LiveData, while deposit requests keep
 * a plain list with a loaded flag. The account id is read anew at every refresh, so after a switch
 * the next refresh loads the new account's data.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.global.AlertType
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.DepositRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs [call]; a successful answer goes to [onData], and [callback] (if any) hears the outcome.
 */
internal fun <T> fetch(call: Call<T>, callback: ApiCallback?, onData: (T) -> Unit) {
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // onData runs before the callback, so listeners find the data already stored. A 2xx
            // answer with no body skips onData yet still reports onSuccess(null, true).
            response.body()?.takeIf { response.isSuccessful }?.let(onData)
            callback?.onSuccess(response.body(), response.isSuccessful)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback?.onFailure(t)
        }
    })
}

private val accountId get() = AppSettings.getInstance().accountId

/** The price and frequent alerts of the account in use. */
object AlertRepository {
    val alerts = MutableLiveData<List<Alert>>(emptyList())

    @JvmStatic
    fun refreshAlerts() {
        // Frequent alerts are requested only after price alerts arrive. If either step fails, the
        // old list stays; otherwise both lists are tagged with their type and joined, prices
        // first.
        fetch(ApiClient.service.getPriceAlerts(accountId), null) { prices ->
            fetch(ApiClient.service.getFrequentAlerts(accountId), null) { frequent ->
                alerts.value = prices.data.orEmpty().onEach { it.itemType = AlertType.PRICE } +
                    frequent.data.orEmpty().onEach { it.itemType = AlertType.FREQUENT }
            }
        }
    }
}

/** The cash requests of the account in use. */
object CashRequestRepository {
    val requests = MutableLiveData<List<DataModel.UpdateCashRequestModel>>(emptyList())

    @JvmStatic
    fun refresh(callback: ApiCallback?) = fetch(ApiClient.service.getCashRequests(accountId), callback) { requests.value = it.data.orEmpty() }
}

/** The credit loans of the account in use. */
object LoanRequestRepository {
    val loans = MutableLiveData<List<DataModel.CreditLoanForm>>(emptyList())

    @JvmStatic
    fun refresh(callback: ApiCallback?) = fetch(ApiClient.service.getLoan(accountId), callback) { loans.value = it.data.orEmpty() }
}

/** The deposit requests of the account in use. */
object DepositRequestRepository {
    @JvmField
    val requests = ArrayList<DepositRequest>()

    @JvmField
    var loaded = false

    @JvmStatic
    fun refresh(callback: ApiCallback?) = fetch(ApiClient.service.getDepositRequests(accountId), callback) {
        // The list is replaced only on success, and loaded stays true after the first success.
        requests.clear()
        requests.addAll(it.data.orEmpty())
        loaded = true
    }
}

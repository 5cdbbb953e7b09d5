package unnamed

import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.response.GetHistoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The history rows of the account in use over the chosen period. */
object HistoryRepository {
    @JvmField
    val items = ArrayList<History>()

    @JvmField
    var loaded = false

    /** Dates go to the server as given, "yyyy-MM-dd". */
    fun load(userId: String, fromDate: String, toDate: String, withOpen: Boolean, callback: ApiCallback) {
        ApiClient.service.getHistory(userId, fromDate, toDate, withOpen).enqueue(object : Callback<GetHistoryResponse> {
            override fun onResponse(call: Call<GetHistoryResponse>, response: Response<GetHistoryResponse>) {
                if (response.isSuccessful) {
                    items.clear()
                    items.addAll(response.body()?.data.orEmpty())
                    loaded = true
                }
                callback.onSuccess(items, response.isSuccessful)
            }

            override fun onFailure(call: Call<GetHistoryResponse>, t: Throwable) = callback.onFailure(t)
        })
    }
}

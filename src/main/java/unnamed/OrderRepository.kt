/*
 * Keeps one process-wide copy of the account's positions and pending orders. load runs three
 * requests in sequence, each started from the previous one's success. A failure or non-2xx answer
 * at any step ends the chain and goes to the callback, which otherwise hears once, with the
 * positions.
 */
package unnamed

import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.data.model.response.GetTradesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The open positions and pending orders (entry and SL/TP orders) of the account in use, loaded
 * through the trading API.
 */
object OrderRepository {
    @JvmField
    val positions = ArrayList<Trade>()

    @JvmField
    val orders = ArrayList<Trade>()

    @JvmField
    var loaded = false

    @JvmField
    var selectedTrade: Trade? = null

    @JvmField
    var lastOrderId = 0L

    /** The last request made. */
    @JvmField
    var lastCall: Call<*>? = null

    /**
     * Positions are searched first, by ticketID, then orders by orderId, so an id present in both
     * returns the position.
     */
    @JvmStatic
    fun findTrade(id: Long): Trade? = findPosition(id) ?: orders.firstOrNull { it.orderId == id }

    @JvmStatic
    fun findPosition(ticketID: Long): Trade? = positions.firstOrNull { it.ticketID == ticketID }

    /** Loads positions, then entry orders, then SL/TP orders; [callback] hears once at the end. */
    fun load(userId: String, callback: ApiCallback) {
        val api = ApiClient.service
        // Positions are replaced as soon as the trades arrive. If a later step fails, they are
        // fresh while orders still hold the previous load.
        fetch(api.getTrades(userId), callback) { trades ->
            positions.clear()
            positions.addAll(trades)
            fetch(api.getEntryOrders(userId), callback) { entries ->
                fetch(api.getSltps(userId), callback) { sltps ->
                    orders.clear()
                    orders.addAll(entries)
                    orders.addAll(sltps)
                    loaded = true
                    callback.onSuccess(positions, true)
                }
            }
        }
    }

    private fun fetch(call: Call<GetTradesResponse>, callback: ApiCallback, then: (List<Trade>) -> Unit) {
        // Updated at each of the three steps, so it holds the call started most recently.
        lastCall = call
        call.enqueue(object : Callback<GetTradesResponse> {
            override fun onResponse(call: Call<GetTradesResponse>, response: Response<GetTradesResponse>) {
                // A 2xx answer without body or data counts as an empty list. A non-2xx answer
                // reports onSuccess(null, false), and the next step never starts.
                if (response.isSuccessful) then(response.body()?.data.orEmpty()) else callback.onSuccess(null, false)
            }

            override fun onFailure(call: Call<GetTradesResponse>, t: Throwable) = callback.onFailure(t)
        })
    }
}

/*
 * Shared shop state for the app's run: the catalogue list that the shop screen refills, the cart
 * list it adds to, and a checkout call that reports through the empty-text-means-success callback
 * convention.
 */
package unnamed

import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.response.CheckoutResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The broker's eSouk shop: its items ([soukItems]), the cart ([items], each with its count and
 * chosen pickup branch), the shop tab last shown, and the checkout of the cart.
 */
object SouqCart {
    /**
     * The catalogue; isSouqSymbol matches symbol ids against the items' currencyId.
     */
    @JvmField
    val soukItems = ArrayList<SoukItem>()

    /**
     * Cart entries are separate copies, so their counts never change the catalogue items.
     */
    @JvmField
    val items = ArrayList<SoukItem>()

    @JvmField
    var selectedTab = 0

    /** Whether the symbol is bought in the shop rather than traded. */
    @JvmStatic
    fun isSouqSymbol(symbol: Symbol) = soukItems.any { it.currencyId == symbol.id }

    /** Empties the cart. */
    @JvmStatic
    fun clear() = items.clear()

    /**
     * Sends the checkout of the cart; the callback hears "" when it went through, else the text to
     * show.
     */
    @JvmStatic
    fun checkout(forms: List<DataModel.CheckoutForm>, callback: ResultCallback) {
        ApiClient.service.checkout(DataModel.CheckoutMultiForm(forms)).enqueue(object : Callback<CheckoutResponse> {
            override fun onResponse(call: Call<CheckoutResponse>, response: Response<CheckoutResponse>) {
                // Codes 200 and 201 count as success; any other code passes the error body text,
                // or null when there is none, to the shared error handler.
                if (response.code() == 200 || response.code() == 201) callback.onSuccess("")
                else AppSettings.handleError(response.errorBody()?.string(), callback)
            }

            override fun onFailure(call: Call<CheckoutResponse>, t: Throwable) {
                // Network and conversion failures go to the shared failure handler.
                AppSettings.getInstance().handleFailure(t, callback)
            }
        })
    }
}

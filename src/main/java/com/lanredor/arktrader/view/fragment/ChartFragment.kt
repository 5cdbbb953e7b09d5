/*
 * Builds its view in code: a title, a JavaScript-enabled WebView filling the spare height, and a
 * bar with an amount box and Sell and Buy buttons. onResume picks the first known symbol if none
 * was set and loads the current server's chartURL with that symbol. It also sets the bar's
 * visibility from the stored preference, unless the server hides chart trading. A button tap sends
 * a market order for the account in use, toasts the answer and reloads the account data.
 */
package com.lanredor.arktrader.view.fragment

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.response.NewMarketResponse
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.data.repository.SymbolsRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.NullChecks
import unnamed.ServerStore

/**
 * The broker's chart page (its chartURL) for [symbol], with the one-click trading bar under it:
 * an amount and Buy / Sell buttons that open a market position at once. The bar shows while the
 * CHART_TRADE_SHOW_HIDE preference is on.
 */
class ChartFragment : BaseFragment() {
    /**
     * The caller may set this before the section shows. If it is still null at onResume, the first
     * symbol from SymbolsRepository is used, so it stays null only when that list is empty.
     */
    var symbol: Symbol? = null
    private var title: TextView? = null
    private var tradeBar: View? = null
    private var webView: WebView? = null

    /**
     * Stores the choice for later onResume calls and applies it to the bar now if the view exists.
     * Unlike onResume, it does not look at the server's hideChartTrading flag.
     */
    fun showHideChartTrade(show: Boolean) {
        NullChecks.prefs().push("CHART_TRADE_SHOW_HIDE", show)
        tradeBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        title = TextView(context).also { layout.addView(it) }
        val webView = WebView(context)
        this.webView = webView
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // A height of 0 with weight 1 gives the WebView all the height that the title and the bar
        // leave.
        layout.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val bar = LinearLayout(context)
        val amount = EditText(context)
        amount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Starts at 1, so a tap sends one unit unless the user changes it.
        amount.setText("1")
        bar.addView(amount, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // The second value is the position type sent with the order: 2 for Sell and 1 for Buy.
        // Sell is added first, so it sits left of Buy.
        listOf(R.string.sell to 2, R.string.buy to 1).forEach { (label, posType) ->
            val button = Button(context)
            button.setText(label)
            // Text that is not a number, such as an empty box, becomes 0.0 and is still sent.
            button.setOnClickListener { trade(posType, amount.text.toString().toDoubleOrNull() ?: 0.0) }
            bar.addView(button)
        }
        layout.addView(bar)
        tradeBar = bar
        return layout
    }

    override fun onResume() {
        super.onResume()
        if (symbol == null) symbol = SymbolsRepository.getAll().firstOrNull()
        title?.text = symbol?.name
        val server = ServerStore.currentServer
        // The symbol name is appended as the "symbol" query parameter through Uri.Builder, which
        // encodes it.
        webView?.loadUrl(Uri.parse(server.chartURL).buildUpon().appendQueryParameter("symbol", symbol?.name).toString())
        // Both conditions must hold. The preference defaults to true, so the bar shows unless the
        // user turned it off or the server sets hideChartTrading.
        val show = NullChecks.prefs().pull("CHART_TRADE_SHOW_HIDE", true) && !server.hideChartTrading
        tradeBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun trade(posType: Int, amount: Double) {
        // Without a symbol no order is sent.
        val symbol = symbol ?: return
        val settings = AppSettings.getInstance()
        ApiClient.service.createMarketOrder(DataModel.NewMarketRequestModel(settings.accountId, symbol.id, posType, amount))
            .enqueue(object : Callback<NewMarketResponse> {
                override fun onResponse(call: Call<NewMarketResponse>, response: Response<NewMarketResponse>) {
                    // A successful status toasts the server's message and any other status toasts
                    // the generic error. An empty or missing message shows no toast.
                    val text = if (response.isSuccessful) response.body()?.message else getString(R.string.request_error_msg)
                    if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    // Account data reloads after every response, successful or not, so the figures
                    // follow whatever the server did; the result of the reload is ignored.
                    AccountRepository.loadAccountData(object : ApiCallback {
                        override fun onSuccess(data: Any?, success: Boolean) {}

                        override fun onFailure(t: Throwable) {}
                    }, true, true, null)
                }

                override fun onFailure(call: Call<NewMarketResponse>, t: Throwable) {
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }
}

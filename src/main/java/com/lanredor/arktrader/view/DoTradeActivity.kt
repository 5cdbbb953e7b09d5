/*
 * Builds the order ticket from the intent. It looks up a position by ticket id, otherwise a
 * pending order by order id, otherwise a symbol by id, and arranges the screen for one of three
 * modes. Every button ends in send, which shows the loading view, reports the server's message on
 * error, and on success reloads the account data before closing. The expiry is chosen in two
 * steps: pickExpiry stores the day in tempDate, the time picker's handler completes it, and
 * dateTimeChanged parses it and refuses a past moment.
 */
package com.lanredor.arktrader.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityDoTradeBinding
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.gson.JsonParser
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.data.repository.SymbolsRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.ClickHandler
import unnamed.MultiActionClickListener
import unnamed.OrderRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The order ticket. Opened on a symbol ([EXTRA_SYMBOL_ID]) it buys or sells at market, or with a
 * price places an entry (limit or stop) order with an optional expiry. Opened on a position
 * ([EXTRA_TICKET_ID]) it closes it or sets its S/L and T/P; on a pending order ([EXTRA_ORDER_ID])
 * it cancels it or, for an entry order, changes its amount, price and expiry.
 */
class DoTradeActivity : BaseActivity() {
    lateinit var binding: ActivityDoTradeBinding

    /** The expiry as it is being picked: the day, then the day and time ("yyyy-MM-dd HH:mm"). */
    var tempDate = ""

    /**
     * Both stay null on a plain symbol ticket; when a trade is found, symbol comes from it.
     */
    private var symbol: Symbol? = null
    private var trade: Trade? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoTradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A position is tried first, and the pending orders are searched only when no position
        // matches. A missing extra reads as 0, so it matches only an entry whose id is 0.
        trade = OrderRepository.findPosition(intent.getLongExtra(EXTRA_TICKET_ID, 0))
            ?: OrderRepository.orders.firstOrNull { it.orderId == intent.getLongExtra(EXTRA_ORDER_ID, 0) }
        // A trade's own script takes precedence over the symbol extra, so a position or order
        // always shows its own instrument.
        symbol = trade?.script ?: SymbolsRepository.getAll().firstOrNull { it.id == intent.getIntExtra(EXTRA_SYMBOL_ID, 0) }
        binding.tvSymbol.text = symbol?.name ?: ""
        // Bid and ask are each formatted by AppSettings for this symbol; with no symbol the line
        // stays empty.
        binding.tvPrices.text = symbol?.let { "${AppSettings.getInstance().formatPrice(it.bidWithSpread, it)} / ${AppSettings.getInstance().formatPrice(it.askWithSpread, it)}" } ?: ""
        for (input in listOf(binding.etAmount, binding.etPrice, binding.etSl, binding.etTp)) input.setOnClickListener(ClickHandler(4, this, input))
        binding.dateTimeText.setOnClickListener { pickExpiry() }
        binding.loadingView.setOnClickListener(MultiActionClickListener(this, 3))
        // This local val lets the when below smart-cast trade to non-null, which a mutable
        // property would not allow.
        val trade = trade
        // No trade means a new order; a ticket id above zero means an open position; anything else
        // is a pending order found by order id.
        when {
            trade == null -> {
                // New orders keep only buy and sell, and hiding S/L and T/P means those levels are
                // never sent with a new order.
                binding.btnModify.visibility = View.GONE
                binding.btnClose.visibility = View.GONE
                binding.etSl.visibility = View.GONE
                binding.etTp.visibility = View.GONE
                binding.btnBuy.setOnClickListener { newOrder(true) }
                binding.btnSell.setOnClickListener { newOrder(false) }
            }
            trade.ticketID > 0L -> {
                showOnly(binding.etAmount, binding.etSl, binding.etTp)
                // The field starts at the amount still open: for example, 5 opened with 2 already
                // closed shows 3. closeMarket then sends whatever amount the field holds when
                // Close is tapped.
                binding.etAmount.setText((trade.posAmount - trade.posClosedAmount).toString())
                // Zero or less means no level is set, so the field stays blank instead of showing
                // 0.
                if (trade.SL > 0) binding.etSl.setText(trade.SL.toString())
                if (trade.TP > 0) binding.etTp.setText(trade.TP.toString())
                binding.btnClose.setOnClickListener {
                    val amount = number(binding.etAmount.text.toString())
                    // A blank or unreadable amount becomes 0.0 through number and is sent as it
                    // is.
                    send(ApiClient.service.closeMarket(DataModel.CloseMarketRequest(AppSettings.getInstance().accountId, listOf(trade.ticketID), amount)))
                }
                binding.btnModify.setOnClickListener {
                    // Both levels are always sent together, and a blank field goes as 0.0.
                    send(ApiClient.service.createSltp(DataModel.SlTpOrderRequest(trade.ticketID, number(binding.etSl.text.toString()), number(binding.etTp.text.toString()))))
                }
            }
            else -> {
                // A pending order shows its amount, price and expiry; S/L and T/P stay hidden.
                showOnly(binding.etAmount, binding.etPrice, binding.dateTimeText)
                binding.etAmount.setText(trade.orderAmount.toString())
                binding.etPrice.setText(trade.orderPrice.toString())
                binding.dateTimeText.setText(trade.expiryDate)
                binding.btnClose.setText(R.string.cancel_order)
                binding.btnModify.setText(R.string.modify_order)
                binding.btnClose.setOnClickListener {
                    // Type 5 orders are cancelled through cancelSltp and lose the modify button
                    // below; every other type is cancelled and edited as an entry order.
                    if (trade.orderType == 5) send(ApiClient.service.cancelSltp(DataModel.CancelSltpForm(listOf(trade.orderId))))
                    else send(ApiClient.service.cancelEntryOrder(DataModel.CancelEntryForm(listOf(trade.orderId))))
                }
                if (trade.orderType == 5) binding.btnModify.visibility = View.GONE
                binding.btnModify.setOnClickListener {
                    // The expiry is sent as the field's text, which is empty when none was picked
                    // or a past one was refused.
                    val form = DataModel.UpdateEntryForm(number(binding.etAmount.text.toString()), number(binding.etPrice.text.toString()), binding.dateTimeText.text.toString())
                    send(ApiClient.service.updateEntryOrder(trade.orderId.toString(), form))
                }
            }
        }
    }

    /** Keeps the buy and sell buttons for new orders only, and of the inputs only [inputs]. */
    private fun showOnly(vararg inputs: View) {
        binding.btnBuy.visibility = View.GONE
        binding.btnSell.visibility = View.GONE
        // Every input is listed so that any view not passed in is hidden explicitly rather than
        // left as the layout set it.
        for (input in listOf(binding.etAmount, binding.etPrice, binding.dateTimeText, binding.etSl, binding.etTp, binding.etComment)) {
            input.visibility = if (input in inputs) View.VISIBLE else View.GONE
        }
    }

    /** A market order, or with a price an entry order: a buy above the ask is a buy stop, below it a buy limit, and so on. */
    private fun newOrder(buy: Boolean) {
        // Returning showError's result ends the function here, so with no symbol nothing is sent.
        val symbol = symbol ?: return showError(getString(R.string.error_no_symbol))
        val amount = number(binding.etAmount.text.toString())
        // Zero covers both a blank and an unreadable amount, because number maps both to 0.0.
        if (amount <= 0) return showError(getString(R.string.error_amount))
        val price = number(binding.etPrice.text.toString())
        val userId = AppSettings.getInstance().accountId
        val comment = binding.etComment.text.toString()
        // A price that is blank, unreadable or not positive means a market order, sent with side 1
        // to buy and 2 to sell.
        if (price <= 0) {
            send(ApiClient.service.createMarketOrder(DataModel.NewMarketRequestModel(userId, symbol.id, if (buy) 1 else 2, amount, comment)))
            return
        }
        // With an ask of 1.2050, a buy at 1.2100 is type 2 and a buy at 1.2000 is type 1. With a
        // bid of 1.2040, a sell at 1.2000 is type 4 and a sell at 1.2100 is type 3. A price
        // exactly at the ask or bid falls to 1 or 3.
        val orderType = if (buy) (if (price > symbol.askWithSpread) 2 else 1) else (if (price < symbol.bidWithSpread) 4 else 3)
        send(ApiClient.service.createEntryOrder(DataModel.NewEntryOrderRequest(userId, symbol.id, orderType, amount, price, binding.dateTimeText.text.toString(), comment)))
    }

    /** The expiry: a day, then a time (the click handler's type 3 adds it). */
    private fun pickExpiry() {
        // now serves as both the picker's starting day and its earliest allowed day.
        val now = Calendar.getInstance()
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            tempDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day)
            val picker = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).build()
            // The time picker opens only after a day is chosen; cancelling the day picker leaves
            // tempDate unchanged.
            picker.addOnPositiveButtonClickListener(ClickHandler(3, this, picker))
            picker.show(supportFragmentManager, "expiry")
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        // minDate blocks earlier days but still allows today, so a time earlier today is caught
        // only by dateTimeChanged.
        dialog.datePicker.minDate = now.timeInMillis
        dialog.show()
    }

    /** The expiry was picked: one in the past is refused. */
    fun dateTimeChanged() {
        // The pattern has to match how tempDate is built: the day from pickExpiry followed by
        // HH:mm.
        val expiry = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(tempDate)
        // A moment equal to now also counts as past. On refusal both tempDate and the field are
        // cleared, so a later send carries an empty expiry.
        if (expiry == null || expiry.time <= System.currentTimeMillis()) {
            tempDate = ""
            binding.dateTimeText.setText("")
            showError(getString(R.string.error_expiry_past))
        }
    }

    /**
     * Blank or non-numeric text gives 0.0, which the callers treat as not given: "abc" becomes 0.0
     * and " 1.5 " becomes 1.5.
     */
    private fun number(text: String) = text.trim().toDoubleOrNull() ?: 0.0

    /** Sends the request; on success the account's figures and deals load again and the ticket closes. */
    private fun <T> send(call: Call<T>) {
        // Shown before the call goes out. Both failure paths hide it again, while on success it
        // stays until the activity finishes.
        binding.loadingView.visibility = View.VISIBLE
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (!response.isSuccessful) {
                    binding.loadingView.visibility = View.GONE
                    val body = response.errorBody()?.string().orEmpty()
                    // Reads a top-level "message" string from a JSON error body. A body that is
                    // not JSON, lacks the key or holds a non-string value throws inside
                    // runCatching and yields null, so the generic error shows instead.
                    val message = runCatching { JsonParser.parseString(body).asJsonObject.get("message").asString }.getOrNull()
                    showError(message ?: getString(R.string.error_unknown))
                    return
                }
                // Closing waits for the reload in both outcomes; a failed reload still closes the
                // ticket.
                AccountRepository.loadAccountData(object : ApiCallback {
                    override fun onSuccess(data: Any?, success: Boolean) {
                        finish()
                    }

                    override fun onFailure(t: Throwable) {
                        finish()
                    }
                }, true, false, null)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                binding.loadingView.visibility = View.GONE
                // A network error shows the throwable's message, or the generic text when it has
                // none.
                showError(t.message ?: getString(R.string.error_unknown))
            }
        })
    }

    companion object {
        /**
         * Intent extra keys. onCreate tries the ticket id first, then the order id, then the
         * symbol id.
         */
        const val EXTRA_SYMBOL_ID = "symbolId"
        const val EXTRA_TICKET_ID = "ticketID"
        const val EXTRA_ORDER_ID = "orderId"
    }
}

/*
 * Shows the account's open trades in a DealsAdapter list under a SearchView built in code, and the
 * view model's trades feed the adapter. While resumed, the fragment observes RedisManager and
 * reloads the deals on every notification; it stops observing on pause. The adapter calls back
 * with lists of trades: open starts DoTradeActivity for the first one, close sends one
 * close-market request, and cancel splits the orders by type. Each request reports to a Reload,
 * which toasts failures and reloads the account data.
 */
package com.lanredor.arktrader.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.RedisManager
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.adapter.DealsAdapter
import com.lanredor.arktrader.view.viewmodel.DealsViewModel
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.fetch
import java.util.Observable
import java.util.Observer

/**
 * The open positions and pending orders of the account in use, with live prices, under a search
 * box that filters them by symbol name. A row opens the deal; the headers' buttons close the
 * selected positions or cancel the selected orders.
 */
class DealsFragment : BaseFragment(), Observer {
    /**
     * Lazy, so it is first created when onCreateView or onResume touches it, and it is scoped to
     * this fragment.
     */
    val viewModel: DealsViewModel by lazy { ViewModelProvider(this).get(DealsViewModel::class.java) }
    private var adapter: DealsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // close fills two of the adapter's action slots, so both of those actions close positions
        // by ticket.
        val adapter = DealsAdapter(list, ::open, ::close, ::cancel, ::close)
        list.adapter = adapter
        this.adapter = adapter
        viewModel.trades.observe(viewLifecycleOwner) {
            // A shallow copy, so later changes to the view model's list do not alter the adapter's
            // trades field.
            adapter.trades = ArrayList(it)
            adapter.submitTrades(it)
        }
        val search = SearchView(requireContext())
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Goes through the adapter's Filter, which Android runs off the main thread before
                // publishing the results.
                adapter.filter.filter(newText)
                return true
            }
        })
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(search)
        layout.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return layout
    }

    /** Shows the deals again, once the section is on screen. */
    fun refresh() {
        // Ticks can arrive while no view exists, and the view check skips loading then.
        if (view != null) viewModel.loadDeals()
    }

    override fun onResume() {
        super.onResume()
        // Paired with deleteObserver in onPause, so ticks reload the deals only while the section
        // is in the foreground.
        RedisManager.instance.addObserver(this)
        viewModel.loadDeals()
    }

    override fun onPause() {
        super.onPause()
        RedisManager.instance.deleteObserver(this)
    }

    /** A price tick. */
    override fun update(o: Observable?, arg: Any?) = refresh()

    private fun open(trades: List<Trade>) {
        val trade = trades.firstOrNull() ?: return
        val intent = Intent(requireContext(), DoTradeActivity::class.java)
        // A positive ticketID is sent as the ticket extra; otherwise the orderId is sent as the
        // order extra.
        if (trade.ticketID > 0) intent.putExtra(DoTradeActivity.EXTRA_TICKET_ID, trade.ticketID) else intent.putExtra(DoTradeActivity.EXTRA_ORDER_ID, trade.orderId)
        startActivity(intent)
    }

    private fun close(trades: List<Trade>) {
        if (trades.isEmpty()) return
        // All selected tickets go in one request for the account in use. The trailing block of
        // fetch is empty, and Reload receives the answer.
        fetch(ApiClient.service.closeMarket(DataModel.CloseMarketRequest(AppSettings.getInstance().accountId, trades.map { it.ticketID })), Reload()) {}
    }

    private fun cancel(trades: List<Trade>) {
        // orderType 5 goes to the SL/TP cancel and every other type goes to the entry-order
        // cancel. For example, types [5, 2, 5] send one entry cancel with the type-2 id and one
        // SL/TP cancel with both type-5 ids. An empty side sends nothing.
        val (sltp, entry) = trades.partition { it.orderType == 5 }
        if (entry.isNotEmpty()) fetch(ApiClient.service.cancelEntryOrder(DataModel.CancelEntryForm(entry.map { it.orderId })), Reload()) {}
        if (sltp.isNotEmpty()) fetch(ApiClient.service.cancelSltp(DataModel.CancelSltpForm(sltp.map { it.orderId })), Reload()) {}
    }

    /** After a close or cancel: the account's figures and deals load again, and a failure is shown. */
    private inner class Reload : ApiCallback {
        override fun onSuccess(data: Any?, success: Boolean) {
            // A reply with success false shows the generic error, but the account data still
            // reloads.
            if (!success) context?.let { Toast.makeText(it, R.string.request_error_msg, Toast.LENGTH_SHORT).show() }
            AccountRepository.loadAccountData(object : ApiCallback {
                override fun onSuccess(data: Any?, success: Boolean) {}

                override fun onFailure(t: Throwable) {}
            }, true, true, null)
        }

        override fun onFailure(t: Throwable) {
            // context is null once the fragment is detached, and the toast is skipped then.
            context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
        }
    }
}

/*
 * Builds a deposit request form whose action type and request id come from the intent, and starts
 * by loading the banks through a MultiCallbackHandler callback. selectBank records the chosen
 * index and shows that bank's account from BranchCache.banks. onClick reads the same index to pick
 * the bank for a new or an updated request, and refreshes the deposit list once the request is
 * sent.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.DepositRequest
import com.lanredor.arktrader.data.model.response.GetBanksResponse
import retrofit2.Callback
import unnamed.AddDepositBinding
import unnamed.ApiClient
import unnamed.BranchCache
import unnamed.DepositRequestRepository
import unnamed.InjectorHolder
import unnamed.MultiCallbackHandler
import unnamed.parseDouble

/**
 * A new deposit request, or an update of one (extras "actionType" and "requestId"): the account,
 * the bank (its account to transfer to, which the user can copy), amount and comment. The banks
 * load first; the form is set up once they are there.
 */
class AddDepositRequestActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: AddDepositBinding

    /**
     * NEW_REQUEST unless the intent gives another type; UPDATE_REQUEST makes onClick send an
     * update for requestId.
     */
    @JvmField
    var actionType = RequestActionType.NEW_REQUEST

    /**
     * 0 when the intent carries no request id.
     */
    @JvmField
    var requestId = 0L

    /** The request being updated. */
    lateinit var mRequest: DepositRequest

    /**
     * -1 until a bank is chosen, which onClick treats as no bank.
     */
    @JvmField
    var selectedBankIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)
        binding = AddDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        (intent.getSerializableExtra("actionType") as RequestActionType?)?.let { actionType = it }
        requestId = intent.getLongExtra("requestId", 0L)
        // The banks' answer goes to nested MultiCallbackHandler objects, cast to the banks
        // callback type.
        @Suppress("UNCHECKED_CAST")
        ApiClient.service.getBanks().enqueue(MultiCallbackHandler(MultiCallbackHandler(this, 3), 11) as Callback<GetBanksResponse>)
    }

    /** Shows the bank at index in the bank list as the chosen one. */
    fun selectBank(index: Int) {
        selectedBankIndex = index
        // An index outside the bank list clears the text instead of failing.
        binding.secretText.text = BranchCache.banks.getOrNull(index)?.secret.orEmpty()
    }

    /** The submit button: sends the request. */
    override fun onClick(v: View?) {
        val amount = parseDouble(binding.amountInput.text.toString())
        val bank = BranchCache.banks.getOrNull(selectedBankIndex)
        // Both an amount of zero or less and a missing bank stop here with the amount error,
        // before any progress shows.
        if (amount <= 0.0 || bank == null) {
            showError(getString(R.string.error_req_amount))
            return
        }
        val comment = binding.commentInput.text.toString()
        showProgress()
        val onSent = { DepositRequestRepository.refresh(null) }
        // An update names the request and the bank; a new request names the account in use and the
        // bank.
        if (actionType == RequestActionType.UPDATE_REQUEST)
            ApiClient.service.updateDepositRequest(DataModel.UpdateDepositRequestModel(requestId, bank.id, amount, comment))
                .enqueue(RequestSentCallback(this, onSent))
        else
            ApiClient.service.createDepositRequest(DataModel.NewDepositRequestModel(AppSettings.getInstance().accountId, bank.id, amount, comment))
                .enqueue(RequestSentCallback(this, onSent))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** The request code a list screen opens this form with. */
        const val FLAG = 1
    }
}

/*
 * Shows a request form titled by requestTitle, with the account in use, checks the amount and
 * hands it to send. Subclasses change only requestTitle and send, as AddLoanActivity does. The
 * answer goes to RequestSentCallback together with a refresh of the matching list.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityAddRequestBinding
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import unnamed.ApiClient
import unnamed.CashRequestRepository
import unnamed.InjectorHolder
import unnamed.parseDouble

/** A new cash request of the account in use: amount and comment (AddLoanActivity sends a loan request the same way). */
open class AddCashRequestActivity : BaseActivity() {
    open val requestTitle = R.string.new_cash_request

    lateinit var binding: ActivityAddRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAddRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // For Arabic the up arrow is swapped for the forward icon, matching the right-to-left
        // direction.
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        binding.titleText.setText(requestTitle)
        binding.accountText.text = AppSettings.getInstance().account?.accountString().orEmpty()
        binding.primaryButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val settings = AppSettings.getInstance()
        val amount = parseDouble(binding.amountInput.text.toString())
        // An amount of zero or less stops here with an error, so a request is sent only for a
        // positive amount.
        if (amount <= 0.0) {
            showError(getString(R.string.error_req_amount))
            return
        }
        val comment = binding.commentInput.text.toString()
        showProgress()
        send(settings.accountId, amount, comment)
    }

    /**
     * Called after the amount check, with the progress already showing; an override sends its own
     * request and refreshes its own list.
     */
    open fun send(accountId: String, amount: Double, comment: String) {
        ApiClient.service.createCashRequest(DataModel.NewCashRequestModel(accountId, amount, comment))
            .enqueue(RequestSentCallback(this) { CashRequestRepository.refresh(null) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the form.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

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

/** A new cash request of the account in use: amount and comment. */
class AddCashRequestActivity : BaseActivity() {

    lateinit var binding: ActivityAddRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAddRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        binding.titleText.setText(R.string.new_cash_request)
        binding.accountText.text = AppSettings.getInstance().account?.accountString().orEmpty()
        binding.primaryButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val settings = AppSettings.getInstance()
        val amount = parseDouble(binding.amountInput.text.toString())
        if (amount <= 0.0) {
            showError(getString(R.string.error_req_amount))
            return
        }
        val comment = binding.commentInput.text.toString()
        showProgress()
        ApiClient.service.createCashRequest(DataModel.NewCashRequestModel(settings.accountId, amount, comment))
            .enqueue(RequestSentCallback(this) { CashRequestRepository.refresh(null) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

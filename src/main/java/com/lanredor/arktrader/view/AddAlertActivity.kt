/*
 * Fills spinners with the cached symbols, the price sides and the conditions. If an alert matches
 * the intent's id and type, it loads that alert into the form and locks its symbol and kind. The
 * price and frequency radio buttons decide through showKind which inputs show. save reads only
 * those inputs and picks one of four create or update requests. send enqueues the request and, on
 * success, refreshes the alerts and closes the screen.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityAddAlertBinding
import com.google.gson.JsonParser
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.global.AlertConditionType
import com.lanredor.arktrader.data.global.AlertPriceType
import com.lanredor.arktrader.data.global.AlertPriceTypePhysical
import com.lanredor.arktrader.data.global.AlertType
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.repository.SymbolsRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AlertRepository
import unnamed.ApiClient
import unnamed.ClickHandler
import unnamed.ServerFeatures

/**
 * Makes a price alert (a symbol's bid or ask above or below a price) or a frequent alert (a
 * symbol's price every few minutes), or with [EXTRA_ALERT_ID] changes one and switches it on or off.
 */
class AddAlertActivity : BaseActivity() {
    lateinit var binding: ActivityAddAlertBinding
    /**
     * The alert being edited, or null for a new one; set once in onCreate.
     */
    private var alert: Alert? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val symbols = SymbolsRepository.getAll()
        binding.spSymbol.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, symbols.map { it.name })
        // The side labels come from one of two enums, chosen by the server feature; save reads the
        // choice back only by position.
        val sides = if (ServerFeatures.usesPhysicalPrices(AppSettings.Companion)) AlertPriceTypePhysical.values().map { it.label } else AlertPriceType.values().map { it.label }
        binding.spSide.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sides)
        binding.spCondition.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AlertConditionType.values().map { it.label })
        binding.etPrice.setOnClickListener(ClickHandler(0, this, binding.etPrice))
        binding.etFrequency.setOnClickListener(ClickHandler(0, this, binding.etFrequency))
        binding.rgKind.setOnCheckedChangeListener { _, _ -> showKind() }
        val type = intent.getStringExtra(EXTRA_ALERT_TYPE)
        // An alert is taken only when its id and its item type name both agree with the extras;
        // with no id extra, -1 matches nothing and the form stays new.
        alert = AlertRepository.alerts.value.orEmpty().firstOrNull { it.id == intent.getIntExtra(EXTRA_ALERT_ID, -1) && it.itemType.name == type }
        alert?.let {
            // An unknown symbol falls back to the first entry instead of -1.
            binding.spSymbol.setSelection(symbols.indexOfFirst { symbol -> symbol.id == it.currency.id }.coerceAtLeast(0))
            binding.spSymbol.isEnabled = false
            binding.rbFrequent.isChecked = it.itemType == AlertType.FREQUENT
            binding.rbPrice.isEnabled = false
            binding.rbFrequent.isEnabled = false
            // Stored codes become spinner positions: symbolType 2 selects the second side and
            // anything else the first; alertConditionType 1 selects the first condition and
            // anything else the second.
            binding.spSide.setSelection(if (it.symbolType == 2) 1 else 0)
            binding.spCondition.setSelection(if (it.alertConditionType == 1) 0 else 1)
            binding.etPrice.setText(it.price.toString())
            binding.etFrequency.setText(it.frequency.toString())
            binding.cbEnabled.isChecked = it.enable
        }
        // The on/off box shows only when editing, since the create requests carry no enabled flag.
        binding.cbEnabled.visibility = if (alert == null) View.GONE else View.VISIBLE
        // Sets the inputs for the starting kind; a new alert changes no radio button, so the
        // listener has not run.
        showKind()
        binding.btnSave.setOnClickListener { save() }
    }

    private fun showKind() {
        val price = binding.rbPrice.isChecked
        binding.spSide.visibility = if (price) View.VISIBLE else View.GONE
        binding.spCondition.visibility = if (price) View.VISIBLE else View.GONE
        binding.etPrice.visibility = if (price) View.VISIBLE else View.GONE
        binding.etFrequency.visibility = if (price) View.GONE else View.VISIBLE
    }

    private fun save() {
        // The symbol is read by spinner position from the repository list; an empty list shows an
        // error and sends nothing.
        val symbol = SymbolsRepository.getAll().getOrNull(binding.spSymbol.selectedItemPosition) ?: return showError(getString(R.string.error_no_symbol))
        val userId = AppSettings.getInstance().accountId
        val alert = alert
        if (binding.rbPrice.isChecked) {
            val price = binding.etPrice.text.toString().trim().toDoubleOrNull() ?: return showError(getString(R.string.error_price))
            if (alert != null) {
                // An update sends only the price and the enabled flag; side and condition are not
                // sent.
                send(ApiClient.service.updatePriceAlert(DataModel.UpdatePriceAlertRequestModel(alert.id, price, binding.cbEnabled.isChecked)))
            } else {
                // Positions become one-based codes: the second side gives 2 and the first
                // condition gives 1, matching the codes read when loading.
                val side = binding.spSide.selectedItemPosition + 1
                val condition = binding.spCondition.selectedItemPosition + 1
                send(ApiClient.service.createPriceAlert(DataModel.NewPriceAlertRequestModel(userId, symbol.id, side, condition, price)))
            }
        } else {
            // Frequency must be a whole number; "5.5" or an empty field shows the amount error.
            val frequency = binding.etFrequency.text.toString().trim().toIntOrNull() ?: return showError(getString(R.string.error_amount))
            if (alert != null) send(ApiClient.service.updateFrequentAlert(DataModel.UpdateFreqAlertRequestModel(alert.id, frequency, binding.cbEnabled.isChecked)))
            else send(ApiClient.service.createFrequentAlert(DataModel.NewFreqAlertRequestModel(userId, symbol.id, frequency)))
        }
    }

    /** Sends the request; on success the alerts load again and the screen closes. */
    private fun <T> send(call: Call<T>) {
        showProgress()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                hideProgress()
                if (!response.isSuccessful) {
                    // The error body is read as JSON and its "message" field is shown; any other
                    // body, a missing field or a parse error falls back to the unknown error text.
                    val body = response.errorBody()?.string().orEmpty()
                    showError(runCatching { JsonParser.parseString(body).asJsonObject.get("message").asString }.getOrNull() ?: getString(R.string.error_unknown))
                    return
                }
                // The alert list is reloaded before the screen closes.
                AlertRepository.refreshAlerts()
                finish()
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                hideProgress()
                showError(t.message ?: getString(R.string.error_unknown))
            }
        })
    }

    companion object {
        const val EXTRA_ALERT_ID = "alertId"
        const val EXTRA_ALERT_TYPE = "alertType"
    }
}

/*
 * Builds a transfer form in code: a spinner of the user's other accounts, an amount box and a send
 * button. The targets are fixed when the view is made, and the spinner's positions match their
 * indices. Send posts a transfer from the account in use and disables the button until any answer
 * arrives. Errors go to AppSettings.handleError or a toast, while success clears the amount and
 * toasts the server's message.
 */
package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.repository.UserRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient

/** Moves money from the account in use to another of the user's accounts; a position's deal sheet opens it with that amount. */
class TransfersFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val settings = AppSettings.getInstance()
        // For example, accounts [A, B, C] with A in use give targets [B, C], and spinner position
        // 1 then means C.
        val targets = UserRepository.accountUsers.filter { it.id != settings.accountId }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding, padding, padding)
        val account = Spinner(context)
        account.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, targets.map { it.accountString() })
        val amount = EditText(context)
        amount.setHint(R.string.amount)
        amount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // opened from a position or net deal: its open amount is offered
        arguments?.let { amount.setText(it.getDouble("Amount").toString()) }
        val send = Button(context)
        send.setText(R.string.transfer)
        send.setOnClickListener {
            // With no selection the position is invalid, getOrNull gives null, and the tap does
            // nothing.
            val to = targets.getOrNull(account.selectedItemPosition) ?: return@setOnClickListener
            // An empty or non-numeric amount does nothing. Any other number, zero included, is
            // sent as typed.
            val value = amount.text.toString().toDoubleOrNull() ?: return@setOnClickListener
            // Disabling the button first keeps a second tap from sending a duplicate transfer
            // while this one is pending.
            send.isEnabled = false
            ApiClient.service.transferMoney(DataModel.TransferMoneyForm(settings.accountId, to.id, value)).enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    send.isEnabled = true
                    // A failed status passes the raw error body to handleError and keeps the typed
                    // amount.
                    if (!response.isSuccessful) return AppSettings.handleError(response.errorBody()?.string(), null)
                    // The amount is cleared only after a successful status.
                    amount.text = null
                    Toast.makeText(context, response.body()?.message, Toast.LENGTH_SHORT).show()
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    send.isEnabled = true
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
        layout.addView(account)
        layout.addView(amount)
        layout.addView(send)
        return layout
    }
}

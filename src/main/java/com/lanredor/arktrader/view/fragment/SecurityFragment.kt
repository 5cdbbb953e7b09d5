/*
 * Owns one two-factor switch that subclasses place in their own layouts, and the switch shows
 * AppSettings.twoFactorFlag. A tap shows the activity's progress and asks the server for the
 * opposite of that flag. A successful reply is stored in AccountRepository.twoFactorData, and
 * MultiCallback receives an empty text on success or the error text otherwise.
 */
package com.lanredor.arktrader.view.fragment

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.view.BaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.MultiCallback

/**
 * Two-factor sign-in: its switch asks the server to turn it on, which hands back the set-up code
 * that MultiCallback's set-up dialog shows, or off.
 */
open class SecurityFragment : BaseFragment() {
    private var twoFactorSwitch: SwitchCompat? = null

    /**
     * Each call makes a new switch, and only the latest one is kept for updateTwoFactorState.
     */
    fun twoFactorSwitch(context: Context): SwitchCompat = SwitchCompat(context).also {
        twoFactorSwitch = it
        it.setText(R.string.setting_two_factor)
        updateTwoFactorState()
        // A click listener rather than a checked-change listener, so setting isChecked in
        // updateTwoFactorState sends no request.
        it.setOnClickListener { requestTwoFactorChange() }
    }

    /** Shows the state the server last confirmed. */
    fun updateTwoFactorState() {
        twoFactorSwitch?.isChecked = AppSettings.getInstance().twoFactorFlag
    }

    private fun requestTwoFactorChange() {
        (activity as BaseActivity).showProgress()
        val answer = MultiCallback(this, 0)
        // The request asks for the opposite of the stored flag, read at tap time, and not for the
        // switch's new visual state.
        ApiClient.service.updateTwoFactorAuth(!AppSettings.getInstance().twoFactorFlag).enqueue(object : Callback<TwoFactorAuthResponse> {
            override fun onResponse(call: Call<TwoFactorAuthResponse>, response: Response<TwoFactorAuthResponse>) {
                if (response.isSuccessful) AccountRepository.twoFactorData.setValue(response.body())
                // An empty text means success. A failed status passes its error body, or the
                // generic error text when there is no body.
                answer.onSuccess(if (response.isSuccessful) "" else response.errorBody()?.string() ?: getString(R.string.request_error_msg))
            }

            override fun onFailure(call: Call<TwoFactorAuthResponse>, t: Throwable) = answer.onFailure(t)
        })
    }
}

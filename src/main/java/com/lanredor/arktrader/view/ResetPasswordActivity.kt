/*
 * Sends the typed email to the forgot-password endpoint and hands the outcome to a MultiCallback
 * made for that tap. An empty or whitespace-only email stops at the form's error and sends no
 * request. A non-empty one clears the error, shows the progress bar and enqueues the call, whose
 * answer or failure then reaches the MultiCallback.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.View
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityResetPasswordBinding
import com.lanredor.arktrader.data.model.ResetPasswordResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.MultiCallback

/**
 * The forgotten-password screen: the user's email is sent for a reset link; MultiCallback 15
 * shows the server's answer ("succeed" turns the form into the success text).
 */
class ResetPasswordActivity : BaseActivity() {

    lateinit var resetPasswordBinding: ActivityResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetPasswordBinding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(resetPasswordBinding.root)
        resetPasswordBinding.btnSend.setOnClickListener { send() }
    }

    fun send() {
        // trim() means an email of only spaces counts as empty and gets the required-email error.
        val email = resetPasswordBinding.emailInput.text.toString().trim()
        if (email.isEmpty()) {
            resetPasswordBinding.inputLayout.error = getString(R.string.error_req_Email)
            return
        }
        resetPasswordBinding.inputLayout.error = null
        resetPasswordBinding.progressBar.visibility = View.VISIBLE
        // A new MultiCallback is made for every tap, so each request reports to its own.
        val result = MultiCallback(this, 15)
        ApiClient.service.forgotPassword(email).enqueue(object : Callback<ResetPasswordResponse> {
            override fun onResponse(call: Call<ResetPasswordResponse>, response: Response<ResetPasswordResponse>) {
                // Any HTTP answer counts as success here, even an error status. Retrofit gives no
                // body for a non-2xx status, so the generic request error text is shown instead.
                result.onSuccess(response.body()?.message ?: getString(R.string.request_error_msg))
            }

            override fun onFailure(call: Call<ResetPasswordResponse>, t: Throwable) = result.onFailure(t)
        })
    }
}

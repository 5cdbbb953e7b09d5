/*
 * Collects the sign-up fields. signUpForm checks them in a fixed order and builds the request, and
 * signUp sends it with the progress shown, leaving the answer to MultiCallback 14. The
 * resend-email link is handed to MultiActionClickListener 13.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityRegisterBinding
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.BaseResponse
import retrofit2.Callback
import unnamed.ApiClient
import unnamed.MultiActionClickListener
import unnamed.MultiCallback

/**
 * The demo-account registration screen (the login screen's register button): the sign-up form,
 * and the dialog that sends the verification email again (MultiActionClickListener 13).
 */
class RegisterActivity : BaseActivity() {

    lateinit var binding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Nothing is sent when the form is incomplete, because signUpForm then returns null.
        binding.btnRegister.setOnClickListener { signUpForm()?.let { signUp(it) } }
        binding.tvResendEmail.setOnClickListener(MultiActionClickListener(this, 13))
    }

    /** The filled-in form, or null after telling the user what is missing. */
    fun signUpForm(): DataModel.SignUpForm? {
        // Checked in the order shown, so only the first missing field is reported: with both the
        // name and the email blank, the user sees the name error.
        val missing = when {
            binding.fullName.text.isNullOrBlank() || binding.lastName.text.isNullOrBlank() -> R.string.error_req_FullName
            binding.userName.text.isNullOrBlank() -> R.string.error_req_UserName
            binding.email.text.isNullOrBlank() -> R.string.error_req_Email
            // The password is only checked for emptiness, so a password of spaces passes; the
            // other fields need some non-space text.
            binding.password.text.isNullOrEmpty() -> R.string.empty_password_warning
            else -> null
        }
        if (missing != null) {
            showError(getString(missing))
            return null
        }
        // Every field except the password is trimmed, so the password keeps any spaces as typed.
        // Mobile is not checked and may be empty. The arguments follow SignUpForm's order:
        // username, password, email, first name, last name, mobile.
        return DataModel.SignUpForm(
            binding.userName.text.toString().trim(), binding.password.text.toString(), binding.email.text.toString().trim(),
            binding.fullName.text.toString().trim(), binding.lastName.text.toString().trim(), binding.mobile.text.toString().trim()
        )
    }

    /** Sends the form; MultiCallback 14 takes the answer: done, or the server's message. */
    fun signUp(form: DataModel.SignUpForm) {
        showProgress()
        @Suppress("UNCHECKED_CAST")
        ApiClient.service.signUp(form).enqueue(MultiCallback(MultiCallback(this, 14), 14) as Callback<BaseResponse>)
    }
}

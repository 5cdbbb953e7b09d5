/*
 * Handles the server's reply to a password change. The progress indicator is hidden on every
 * outcome, and only status 200 or 201 updates the stored password and the forced-change flag
 * before the screen closes. Other codes and network failures go to AppSettings' shared error
 * handling.
 */
package com.lanredor.arktrader.view

import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.BaseResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a password change. Once the login password changed ([isLoginRole]), a
 * remembered password is replaced by the new one, so the next automatic login works; a
 * change the server forced is done, so the main screen asks no more.
 */
class ChangePasswordCallback(val activity: ChangePasswordActivity, val isLoginRole: Ref.BooleanRef) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        activity.hideProgress()
        // Only 200 and 201 count as success; any other code, other 2xx ones included, takes the
        // error branch.
        if (response.code() == 200 || response.code() == 201) {
            // isLoginRole is a shared reference read at reply time, so its value is whatever the
            // sender left in it. Only a password that was already stored is overwritten, so a user
            // who never kept one does not get it stored by this change.
            if (isLoginRole.element && ATraderApp.prefs.pull("password", "").isNotEmpty())
                ATraderApp.prefs.push("password", activity.binding.newPassword.text.toString())
            AppSettings.getInstance().forceChangePassword = false
            Toast.makeText(activity, activity.getString(R.string.password_changed), Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            // The raw error body is passed on as a string; when there is no body, handleError
            // receives null.
            AppSettings.handleError(response.errorBody()?.string(), null)
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        activity.hideProgress()
        AppSettings.getInstance().handleFailure(t, null)
    }
}

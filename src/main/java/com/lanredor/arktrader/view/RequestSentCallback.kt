/*
 * A reusable Retrofit callback for screens that send a request form. The progress indicator is
 * hidden on every outcome, only status 200 or 201 counts as accepted, and errors go to
 * AppSettings' shared handling.
 */
package com.lanredor.arktrader.view

import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a request form sent from [activity]: once accepted, [onSent] runs, the user is
 * told, and the form closes; otherwise the server's message is shown and the form stays.
 */
class RequestSentCallback<T>(val activity: BaseActivity, val onSent: () -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        activity.hideProgress()
        if (response.code() == 200 || response.code() == 201) {
            // onSent runs before the toast and finish, while the form activity is still open.
            onSent()
            Toast.makeText(activity, activity.getString(R.string.request_sent), Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            // Other codes, other 2xx ones included, leave the form open, with the raw error body
            // passed to AppSettings.
            AppSettings.handleError(response.errorBody()?.string(), null)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        activity.hideProgress()
        // A cancelled call is not reported as an error.
        if (!call.isCanceled) AppSettings.getInstance().handleFailure(t, null)
    }
}

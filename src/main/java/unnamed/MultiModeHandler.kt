/*
 * One callback object serves two requests. The Retrofit methods cast target to a ProfileActivity
 * and the ResultCallback methods cast it to a ChangePasswordBinding, so target must match the
 * request it is given to.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.view.ProfileActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a request sent for [target]; kind 12: the profile update of a ProfileActivity,
 * after which the profile is loaded again so the form holds what the server now has; kind 20 (a
 * ResultCallback): the verification email sent again from the dialog of a ChangePasswordBinding,
 * whose progress then ends ("" is done, other text the server's error).
 */
class MultiModeHandler(@JvmField val target: Any, @JvmField val kind: Int) : Callback<BaseResponse>, ResultCallback {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        val activity = target as ProfileActivity
        // Both 200 and 201 count as success. Any other code hands the error body's text, or null
        // when there is no body, to AppSettings.handleError.
        if (response.code() == 200 || response.code() == 201) {
            Toast.makeText(activity, activity.getString(R.string.profile_updated), Toast.LENGTH_SHORT).show()
            // The reload's callback gets the same activity, so the fresh profile lands in it.
            ApiClient.service.getProfileInfo().enqueue(ProfileCallback(activity))
        } else {
            AppSettings.handleError(response.errorBody()?.string(), null)
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        // Network and conversion failures go to the shared failure handler, with a null second
        // argument.
        AppSettings.getInstance().handleFailure(t, null)
    }

    override fun onSuccess(str: String) {
        (target as ChangePasswordBinding).progressBar.visibility = View.GONE
        // Only a non-empty text is shown, as an error; success shows nothing.
        if (str.isNotEmpty()) AppSettings.showError(AppSettings.getInstance(), str)
    }

    override fun onFailure(th: Throwable) {
        (target as ChangePasswordBinding).progressBar.visibility = View.GONE
        AppSettings.getInstance().handleFailure(th, null)
    }
}

package unnamed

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
 * after which the profile is loaded again so the form holds what the server now has.
 */
class MultiModeHandler(@JvmField val target: Any, @JvmField val kind: Int) : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        val activity = target as ProfileActivity
        if (response.code() == 200 || response.code() == 201) {
            Toast.makeText(activity, activity.getString(R.string.profile_updated), Toast.LENGTH_SHORT).show()
            ApiClient.service.getProfileInfo().enqueue(ProfileCallback(activity))
        } else {
            AppSettings.handleError(response.errorBody()?.string(), null)
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        AppSettings.getInstance().handleFailure(t, null)
    }
}

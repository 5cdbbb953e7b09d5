/*
 * On a 200 or 201 answer, the returned data becomes the activity's form and fills every text
 * field, with empty text for missing values. Any other code sends the error body to the app's
 * error handler. The country picker changes only when a library country's English name matches the
 * profile's country, ignoring case.
 */
package unnamed

import com.hbb20.CCPCountry
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.GetProfileInfoResponse
import com.lanredor.arktrader.view.ProfileActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's profile, loaded for the profile screen: the form keeps what the server holds (the
 * update sends only what differs from it) and the fields show it.
 */
class ProfileCallback(val activity: ProfileActivity) : Callback<GetProfileInfoResponse> {
    override fun onResponse(call: Call<GetProfileInfoResponse>, response: Response<GetProfileInfoResponse>) {
        if (response.code() != 200 && response.code() != 201) {
            AppSettings.handleError(response.errorBody()?.string(), null)
            return
        }
        // A successful answer without body or data leaves the form and the fields as they were.
        val form = response.body()?.data ?: return
        activity.profileForm = form
        val binding = activity.binding
        binding.fullName.setText(form.firstName.orEmpty())
        binding.lastName.setText(form.lastName.orEmpty())
        binding.userName.setText(form.username.orEmpty())
        binding.mobile.setText(form.mobile.orEmpty())
        binding.address.setText(form.address.orEmpty())
        binding.telephonePass.setText(form.telephonePass.orEmpty())
        binding.email.setText(form.email.orEmpty())
        CCPCountry.getLibraryMasterCountriesEnglish().firstOrNull { it.name.equals(form.country, true) }
            ?.let { binding.ccp.setCountryForNameCode(it.nameCode) }
    }

    override fun onFailure(call: Call<GetProfileInfoResponse>, t: Throwable) {
        // A call the caller cancelled is not reported as a failure.
        if (!call.isCanceled) AppSettings.getInstance().handleFailure(t, null)
    }
}

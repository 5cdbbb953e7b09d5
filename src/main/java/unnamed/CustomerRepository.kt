/*
 * Keeps the customer profile in LiveData: load() fills it from the profile endpoint, and customer
 * reads its current value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.lanredor.arktrader.data.model.DataModel

/** The logged-in customer's profile, as the profile endpoint gives it. */
object CustomerRepository {
    val customerLiveData = MutableLiveData<DataModel.UserProfileForm>()

    val customer: DataModel.UserProfileForm?
        get() = customerLiveData.value

    /**
     * Throws IllegalStateException with this message until load() has succeeded.
     */
    fun requireCustomer() = checkNotNull(customer) { "The customer profile is not loaded" }

    /**
     * Only a successful response sets the value; the null second argument is passed to fetch
     * unchanged.
     */
    fun load() = fetch(ApiClient.service.getProfileInfo(), null) { customerLiveData.value = it.data }
}

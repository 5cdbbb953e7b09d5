/*
 * Shows account and customer details as label and value rows. The rows are rebuilt from current
 * data at once and on every change of the customer LiveData, and each resume starts a fresh load.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.view.ProfileActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/**
 * The account in use and the customer's profile (name, user name, e-mail, mobile, country, address);
 * a tapped row opens the profile to edit (ProfileActivity).
 */
class ProfileFragment : BaseFragment() {
    private val adapter = RowsAdapter { startActivity(Intent(requireContext(), ProfileActivity::class.java)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tied to the view's lifecycle, so the observer leaves with the view and a recreated view
        // registers anew.
        CustomerRepository.customerLiveData.observe(viewLifecycleOwner) { show() }
        // Shows whatever is already cached before the first change arrives.
        show()
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        CustomerRepository.load()
    }

    private fun show() {
        val account = AppSettings.getInstance().account
        val customer = CustomerRepository.customer
        // The full name prefers the account's, else it joins the customer's first and last names
        // with a space; the user name prefers the customer's. Rows with blank detail are dropped,
        // e.g. there is no address row for a customer without an address.
        adapter.rows = listOf(
            Row(getString(R.string.account), account?.accountString().orEmpty()),
            Row(getString(R.string.full_name), account?.fullName() ?: listOfNotNull(customer?.firstName, customer?.lastName).joinToString(" ")),
            Row(getString(R.string.username), customer?.username ?: account?.userName.orEmpty()),
            Row(getString(R.string.email), customer?.email.orEmpty()),
            Row(getString(R.string.mobile), customer?.mobile.orEmpty()),
            Row(getString(R.string.country), customer?.country.orEmpty()),
            Row(getString(R.string.address), customer?.address.orEmpty())
        ).filter { it.detail.isNotBlank() }
    }
}

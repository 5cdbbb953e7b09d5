/*
 * Builds title/detail rows from the app's package info and ServerStore.currentServer and shows
 * them through BaseFragment's listView. Tapping a row that has an item opens that item as a URL
 * with ACTION_VIEW.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.forextapp.forext.R
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/** The app's name and version, the broker's, and its help, privacy and licence pages. */
class AboutFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val server = ServerStore.currentServer
        val context = requireContext()
        // A null versionName shows as an empty version.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        // A row whose item is null does nothing, and if no app can open the link the error is only
        // printed.
        val adapter = RowsAdapter { row ->
            try {
                (row.item as String?)?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // The filter binds to the second list only, so the app row always shows. A server row with
        // a blank title or detail is dropped, for example help when helpURL is null.
        adapter.rows = listOf(Row(getString(R.string.app_name), getString(R.string.version_format, version))) + listOf(
            Row(server.companyName, server.companyWebSite, server.companyWebSite),
            Row(getString(R.string.help), server.helpURL.orEmpty(), server.helpURL),
            Row(getString(R.string.privacy_policy), server.privacyURL.orEmpty(), server.privacyURL),
            Row(getString(R.string.terms_and_conditions), server.eulaURL, server.eulaURL)
        ).filter { it.title.isNotBlank() && it.detail.isNotBlank() }
        return listView(adapter)
    }
}

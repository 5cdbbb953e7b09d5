/*
 * Builds the contacts list of the current server's broker as rows of label, text and an optional
 * address to open. Rows whose text is blank are dropped, and the company name leads as a plain
 * row. Tapping a row that carries an address hands it to open(), which adds a scheme if needed and
 * starts dialing or a viewer.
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

/** The broker's contact details (the chosen server's); tapping one calls, mails or opens it. */
class ContactsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val server = ServerStore.currentServer
        // The third Row argument is the address a tap opens. The address row has none, so tapping
        // it does nothing. Telegram and Instagram may be null; orEmpty makes their text blank, so
        // the filter below drops them.
        val contacts = listOf(
            Row(getString(R.string.address), server.companyAddress),
            Row(getString(R.string.telephone), server.companyPhone, "tel:${server.companyPhone}"),
            Row(getString(R.string.email), server.companyEmail, "mailto:${server.companyEmail}"),
            Row(getString(R.string.website), server.companyWebSite, server.companyWebSite),
            Row("WhatsApp", server.companyWhatsApp, "https://wa.me/${server.companyWhatsApp.filter { it.isDigit() }}"),
            Row("Facebook", server.companyFacebook, server.companyFacebook),
            Row("Twitter", server.companyTwitter, server.companyTwitter),
            Row("LinkedIn", server.companyLinkedIn, server.companyLinkedIn),
            Row("YouTube", server.companyYouTube, server.companyYouTube),
            Row("Telegram", server.companyTelegram.orEmpty(), server.companyTelegram),
            Row("Instagram", server.companyInstagram.orEmpty(), server.companyInstagram)
        ).filter { it.detail.isNotBlank() }
        // A row whose item is null is ignored, which covers the name row and the address row.
        val adapter = RowsAdapter { row -> (row.item as String?)?.let { open(it) } }
        // The company name row goes first and is never filtered, even if its name is blank.
        adapter.rows = listOf(Row(server.companyName)) + contacts
        return listView(adapter)
    }

    private fun open(address: String) {
        val uri = Uri.parse(if (address.contains(":")) address else "http://$address")
        try {
            // A tel: address opens the dialer with the number filled in, without placing the call.
            // Every other scheme is opened with ACTION_VIEW.
            startActivity(Intent(if (uri.scheme == "tel") Intent.ACTION_DIAL else Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // When no app on the device can handle the address, only a stack trace is printed and
            // the user sees nothing.
            e.printStackTrace()
        }
    }
}

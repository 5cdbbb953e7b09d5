/*
 * Shows url in a bare WebView that runs JavaScript; the toolbar title and the page are applied
 * again on every resume.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.forextapp.forext.R
import com.lanredor.arktrader.view.fragment.BaseFragment

/** A web page ([url]) inside the main screen, under its title. */
class WebFragment : BaseFragment() {
    var url = ""
    private var pageTitle = ""

    fun setPageTitle(title: String) {
        pageTitle = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // A plain WebViewClient keeps followed links in this view instead of handing them to
            // another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
        }

    override fun onResume() {
        super.onResume()
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text = pageTitle
        val webView = view as WebView
        // Reloads only when the shown URL differs from url, so coming back to the screen keeps the
        // page unless a link was followed.
        if (webView.url != url) webView.loadUrl(url)
    }
}

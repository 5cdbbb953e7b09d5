/*
 * Shows the current server's terms page in a WebView and lets the user accept or decline it.
 * Accept stays disabled until the box is ticked. It then sends acceptTerms, and on success records
 * termsAccepted and tells the host activity through TermsConditionsListener. Decline goes straight
 * to the listener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.view.fragment.BaseFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The broker's terms (its EULA page) over the main screen. Accepting needs the box ticked and is
 * sent to the server; then the screen (a TermsConditionsListener) takes the terms away. Declining
 * closes the app.
 */
class TermsConditionsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTermsConditionsBinding.inflate(inflater, container, false)
        binding.webView.webViewClient = object : WebViewClient() {
            // The spinner hides only when the page finishes loading.
            override fun onPageFinished(view: WebView?, url: String?) = binding.progressBar.hide()
        }
        binding.webView.loadUrl(ServerStore.currentServer.eulaURL)
        val accept = binding.primaryButton
        accept.isEnabled = false
        binding.checkBox.setOnCheckedChangeListener { _, checked -> accept.isEnabled = checked }
        // This is null when the activity does not implement TermsConditionsListener; then neither
        // answer reaches a listener.
        val listener = activity as? TermsConditionsListener
        accept.setOnClickListener {
            // The button is disabled while the request runs, so a second tap cannot send it twice.
            accept.isEnabled = false
            ApiClient.service.acceptTerms().enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    if (response.isSuccessful) {
                        AppSettings.getInstance().termsAccepted = true
                        listener?.onTermsAccepted(this@TermsConditionsFragment)
                    } else {
                        // A non-2xx reply goes through the failure path with the generic request
                        // error message.
                        onFailure(call, Throwable(getString(R.string.request_error_msg)))
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    // The button is re-enabled only if the box is still ticked, so a retry keeps
                    // the same rule.
                    accept.isEnabled = binding.checkBox.isChecked
                    Toast.makeText(accept.context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
        binding.secondaryButton.setOnClickListener { listener?.onTermsDeclined(this) }
        return binding.root
    }
}

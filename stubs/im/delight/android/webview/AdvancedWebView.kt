// Stand-in for AdvancedWebView (im.delight.android.webview, not served by Maven Central): a WebView
// that reports page starts, finishes, errors, downloads and links it cannot open to one Listener.
package im.delight.android.webview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class AdvancedWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(url: String?)
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)
        fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long,
                                contentDisposition: String?, userAgent: String?)
        fun onExternalPageRequest(url: String?)
    }

    private var activity: Activity? = null
    private var listener: Listener? = null

    fun setListener(activity: Activity, listener: Listener) {
        this.activity = activity
        this.listener = listener
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener.onPageStarted(url, favicon)
            }

            // Reports every finish, even after onPageError for the same page; AdvancedWebView
            // reports a finished page only when no error came for it.
            override fun onPageFinished(view: WebView?, url: String?) {
                listener.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame != false) {
                    listener.onPageError(error?.errorCode ?: ERROR_UNKNOWN, error?.description?.toString(), request?.url?.toString())
                }
            }

            // Links that are not web pages (mail, phone, app links) leave the view.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return false
                if (URLUtil.isNetworkUrl(url)) return false
                listener.onExternalPageRequest(url)
                return true
            }
        }
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType,
                contentLength, contentDisposition, userAgent)
        }
    }
}

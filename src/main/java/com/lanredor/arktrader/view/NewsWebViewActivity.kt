/*
 * Shows a single news page in an AdvancedWebView under a toolbar with a progress bar. onCreate
 * sets up the toolbar, registers this activity as the view's listener, reads the page URL and
 * source label from the intent, then loads the URL with JavaScript on. The listener callbacks
 * drive the progress bar: a page start shows it, and a finish or an error hides it.
 */
package com.lanredor.arktrader.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.lanredor.arktrader.data.AppSettings
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityNewsWebViewBinding
import im.delight.android.webview.AdvancedWebView
import unnamed.InjectorHolder

/**
 * WebView for news page
 * from this screen the user can read the full news in a web view
 */
class NewsWebViewActivity : BaseActivity(), AdvancedWebView.Listener {

    lateinit var binding: ActivityNewsWebViewBinding
    var newsUrl = ""
    /**
     * Source label used as the toolbar title; read only when the intent carries a "url" extra.
     */
    var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityNewsWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //init toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        //initWebView
        binding.wbNews.setListener(this, this)

        if (intent.hasExtra("url")) {
            newsUrl = "${intent.getStringExtra("url")}"
            from = "${intent.getStringExtra("from")}"
        }
        binding.toolbarTitle.text = from

        // JavaScript is switched on before loadUrl so that it applies to the first page load.
        binding.wbNews.settings.javaScriptEnabled = true
        binding.wbNews.loadUrl(newsUrl)
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
    }

    /**
     * Does not show the bar once the activity is finishing, so a late start callback leaves a
     * closing screen alone.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        if (!this.isFinishing)
            binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Hides the bar on error as well, so a failed load does not leave it spinning.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
    }

    override fun onExternalPageRequest(url: String?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows the articles of one news feed in a vertical list. onCreate reads the feed URL and provider
 * name from the launching intent, asks NewsDetailViewModel to load that URL, and binds an
 * initially empty NewsAdapter to the RecyclerView. When the view model's rssChannel emits, the
 * progress bar is hidden and the channel's articles are handed to the adapter.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.view.viewmodel.NewsDetailViewModel
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityNewsDetailBinding
import unnamed.DividerDecoration
import unnamed.InjectorHolder
import androidx.lifecycle.ViewModelProvider
import unnamed.NewsAdapter

/**
 * Activity for news details
 * user can read detailed news here
 */
class NewsDetailActivity : BaseActivity() {

    lateinit var newsViewModel: NewsDetailViewModel
    lateinit var mAdapter: NewsAdapter

    lateinit var binding: ActivityNewsDetailBinding
    /**
     * Stays empty when the intent has no "url" extra, and then no load is started.
     */
    var newsUrl = ""
    var newsProvider = ""

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityNewsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider name is read only when "url" is present; a missing extra inside the braces
        // becomes the text "null" through the string template.
        if (intent.hasExtra("url")) {
            newsUrl = "${intent.getStringExtra("url")}"
            intent.getStringExtra("from")
            newsProvider = "${intent.getStringExtra("news_provider")}"

        }
        newsViewModel = ViewModelProvider(this).get(
            NewsDetailViewModel::class.java
        )
        //initToolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Shows the provider name, or an empty title when there was no "url" extra.
        binding.toolbarTitle.text = newsProvider

        // initView
        if (newsUrl.isNotEmpty()) {
            newsViewModel.loadNews(newsUrl)
        }

        // The adapter starts with an empty list, so rows appear only once rssChannel delivers
        // articles.
        val items = mutableListOf<Any>()
        mAdapter = NewsAdapter(items, binding.rvNews, this)
        // Tells RecyclerView that its own size does not depend on the adapter contents, so updates
        // skip re-measuring the list view.
        binding.rvNews.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        binding.rvNews.layoutManager = layoutManager
        binding.rvNews.adapter = mAdapter
        binding.rvNews.addItemDecoration(
            DividerDecoration(
                binding.rvNews.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.progressBar.visibility = View.GONE
        // The bar stays visible until rssChannel emits.
        binding.progressBar.visibility = View.VISIBLE


        // Registered with this activity as lifecycle owner after loadNews was called; each
        // emission hides the progress bar and passes that channel's articles to the adapter.
        newsViewModel.rssChannel.observe(this) {
            binding.progressBar.visibility = View.GONE
            mAdapter.update(it.articles)
        }
        // The match ignores case, so "ar" or "AR" both swap the up arrow for ic_forward to suit
        // right-to-left reading.
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)


    }


    /**
     * The toolbar's up button (android.R.id.home) closes this screen; any other item falls through
     * to the base class.
     */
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

/*
 * Observes NewsRepository.news while the view lives and shows it as up to three rows. Each
 * onResume asks the repository to load again.
 */
package com.lanredor.arktrader.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.forextapp.forext.R
import com.lanredor.arktrader.view.NewsDetailActivity
import unnamed.NewsRepository

/** The broker's news: its public news line, the account's private news and the broker's news feed (a tap reads it). */
class NewsFragment : BaseFragment() {
    /**
     * Only the feed row carries an item, the feed string. Tapping it opens NewsDetailActivity with
     * that string as "url" and the row title as "news_provider"; tapping any other row does
     * nothing.
     */
    private val adapter = RowsAdapter { row ->
        (row.item as String?)?.let { startActivity(Intent(requireContext(), NewsDetailActivity::class.java).putExtra("url", it).putExtra("news_provider", row.title.toString())) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Rows whose detail is blank are dropped, so when there is no private news that row does
        // not appear.
        NewsRepository.news.observe(viewLifecycleOwner) { news ->
            adapter.rows = listOf(
                Row(getString(R.string.public_news), news.publicNews),
                Row(getString(R.string.private_news), news.privateNews),
                Row(news.provider, news.feed, news.feed)
            ).filter { it.detail.isNotBlank() }
        }
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        NewsRepository.load()
    }
}

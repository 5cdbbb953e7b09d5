package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.forextapp.forext.R
import unnamed.NewsRepository

/** The broker's news: its public news line and the account's private news. */
class NewsFragment : BaseFragment() {
    private val adapter = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NewsRepository.news.observe(viewLifecycleOwner) { news ->
            adapter.rows = listOf(
                Row(getString(R.string.public_news), news.publicNews),
                Row(getString(R.string.private_news), news.privateNews)
            ).filter { it.detail.isNotBlank() }
        }
        return listView(adapter)
    }

    override fun onResume() {
        super.onResume()
        NewsRepository.load()
    }
}

/*
 * Loads one feed on the IO dispatcher with a new Parser per call, all sharing one OkHttpClient,
 * and reports any exception's message through errorMessage.
 */
package com.lanredor.arktrader.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prof.rssparser.Channel
import com.prof.rssparser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/** The news of one provider's RSS feed, for the news detail screen. */
class NewsDetailViewModel : ViewModel() {
    /**
     * Shared by every load, so requests reuse its connection pool.
     */
    val okHttpClient = OkHttpClient()

    val rssChannel = MutableLiveData<Channel>()

    val errorMessage = MutableLiveData<String>()

    /** Downloads and parses the feed at [url] off the main thread. */
    fun loadNews(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                fetchForUrlAndParseRawData(url, Parser.Builder().okHttpClient(okHttpClient).build())
            } catch (e: Exception) {
                // postValue because this runs off the main thread; the message may be null.
                errorMessage.postValue(e.message)
            }
        }
    }
}

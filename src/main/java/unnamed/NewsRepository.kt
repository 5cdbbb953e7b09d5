/*
 * Keeps one News value as LiveData; load fetches the public settings and replaces that value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The news lines the main screen shows: the broker's public news (public setting
 * "ClientPublicNews") and the account's private news; and the broker's RSS news feed with its
 * provider's name (public settings "ClientNewsFeed", "ClientNewsProvider").
 */
object NewsRepository {
    class News(val publicNews: String = "", val privateNews: String = "", val feed: String = "", val provider: String = "")

    val news = MutableLiveData(News())

    fun load() = fetch(ApiClient.service.getPublicSettings(), null) {
        /**
         * The settings hold no private news, so the current private news is carried over. A
         * missing setting becomes empty.
         */
        news.value = News(
            it.data?.get("ClientPublicNews").orEmpty(), news.value?.privateNews.orEmpty(),
            it.data?.get("ClientNewsFeed").orEmpty(), it.data?.get("ClientNewsProvider").orEmpty()
        )
    }
}

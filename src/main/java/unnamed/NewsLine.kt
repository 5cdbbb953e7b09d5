/*
 * Holds news lines as LiveData. emit posts from any thread, and observers get the latest value on
 * the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** A news line for the main screen's news bar; emit may be called from any thread. */
class NewsLine : MutableLiveData<OfflineFirstCacheKt>() {
    /**
     * If several posts arrive before the main thread runs, only the last one is delivered.
     */
    fun emit(line: OfflineFirstCacheKt) = postValue(line)
}

/** The public news line the server pushes (token 24). */
object SlideNewsStore {
    @JvmField
    val store = NewsLine()
}

/** The broker's news for its clients, a public setting the server pushes (token 63). */
object PublicSettingsRepository {
    @JvmField
    val clientNews = NewsLine()
}

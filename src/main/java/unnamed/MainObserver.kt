/*
 * Reacts to main-screen LiveData by kind. Kind 0 expects a NewsRepository.News value and shows
 * each non-blank news line, the divider only when both lines show, and the news bar when either
 * does. Any other kind refreshes all drawer sections and does not read the value.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.lanredor.arktrader.view.MainActivity

/**
 * Kind 0 shows the news lines (public, private) in the bar over the content, fading it in; kind 1
 * lists the drawer's sections again when the customer's profile (its eSouk access) arrives.
 */
class MainObserver(val activity: MainActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind != 0) {
            activity.drawerManager.refresh(DrawerSection.ALL)
            return
        }
        // Throws ClassCastException if a kind 0 observer receives any other type of value.
        val news = value as NewsRepository.News
        val binding = activity.binding
        binding.tvPubNews.text = news.publicNews
        binding.tvPrivateNews.text = news.privateNews
        binding.tvPubNews.visibility = if (news.publicNews.isBlank()) View.GONE else View.VISIBLE
        binding.tvPrivateNews.visibility = if (news.privateNews.isBlank()) View.GONE else View.VISIBLE
        binding.newsDivider.visibility = if (news.publicNews.isBlank() || news.privateNews.isBlank()) View.GONE else View.VISIBLE
        val shown = news.publicNews.isNotBlank() || news.privateNews.isNotBlank()
        // Fades the bar in only when it goes from hidden to shown, so repeated updates do not
        // restart the fade.
        if (shown && binding.llNews.visibility != View.VISIBLE) {
            binding.llNews.alpha = 0f
            binding.llNews.animate().alpha(1f).setDuration(activity.mediumAnimTime.toLong())
        }
        binding.llNews.visibility = if (shown) View.VISIBLE else View.GONE
    }
}

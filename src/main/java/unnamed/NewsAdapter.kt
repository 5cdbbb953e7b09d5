/*
 * Binds the feed articles held in items to rows and opens a tapped article; update swaps the whole
 * list and redraws it. The adapter itself is every row's click listener, and it finds the tapped
 * row through recyclerView.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.R
import com.lanredor.arktrader.view.NewsDetailActivity
import com.lanredor.arktrader.view.NewsWebViewActivity
import com.prof.rssparser.Article

/**
 * The articles of one news feed: title, date and summary. A tap opens the article's page in
 * [NewsWebViewActivity], titled with the feed's provider.
 */
class NewsAdapter(
    val items: MutableList<Any>,
    val recyclerView: RecyclerView,
    val activity: NewsDetailActivity
) : RecyclerView.Adapter<NewsAdapter.NewsHolder>(), View.OnClickListener {

    class NewsHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout must hold all three views; if one is missing, building the holder throws.
         */
        val title: TextView = view.findViewById(R.id.tv_title)!!
        val date: TextView = view.findViewById(R.id.tv_date)!!
        val description: TextView = view.findViewById(R.id.tv_description)!!
    }

    /** Shows the articles of a freshly loaded feed. */
    fun update(articles: List<Article>) {
        // Clearing before adding keeps only the new feed, and notifyDataSetChanged then redraws
        // every row.
        items.clear()
        items.addAll(articles)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.news_item, parent, false)
        view.setOnClickListener(this)
        return NewsHolder(view)
    }

    override fun onBindViewHolder(holder: NewsHolder, position: Int) {
        val article = items[position] as Article
        holder.title.text = article.title.orEmpty()
        holder.date.text = article.pubDate.orEmpty()
        // The description's HTML is reduced to plain text and trimmed, so tags and blank lines at
        // the edges do not show.
        holder.description.text =
            HtmlCompat.fromHtml(article.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
    }

    override fun onClick(v: View) {
        val position = recyclerView.getChildAdapterPosition(v)
        // A view that is not bound to a position, such as one being removed, is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val article = items[position] as Article
        val intent = Intent(activity, NewsWebViewActivity::class.java)
        // A missing link is sent as an empty url.
        intent.putExtra("url", article.link.orEmpty())
        intent.putExtra("from", activity.newsProvider)
        activity.startActivity(intent)
    }
}

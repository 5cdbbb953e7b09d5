// Stand-in for the RSS parser com.prof.rssparser (not served by Maven Central): reads an RSS 2.0
// feed with the platform's XmlPullParser into a Channel of Articles, from a string or fetched
// with okhttp.
package com.prof.rssparser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.StringReader
import java.nio.charset.Charset

data class Article(
    val guid: String? = null,
    val title: String? = null,
    val author: String? = null,
    val link: String? = null,
    val pubDate: String? = null,
    val description: String? = null,
    val content: String? = null,
    val image: String? = null,
    val sourceName: String? = null,
    val sourceUrl: String? = null,
    val categories: List<String> = emptyList()
)

data class Channel(
    val title: String? = null,
    val link: String? = null,
    val description: String? = null,
    val lastBuildDate: String? = null,
    val articles: List<Article> = emptyList()
)

class Parser private constructor(private val client: OkHttpClient, private val charset: Charset) {

    class Builder {
        private var client: OkHttpClient? = null
        private var charset: Charset = Charsets.UTF_8

        fun okHttpClient(client: OkHttpClient) = apply { this.client = client }
        fun charset(charset: Charset) = apply { this.charset = charset }
        fun build() = Parser(client ?: OkHttpClient(), charset)
    }

    /** Fetches the feed at url and parses it. */
    suspend fun getChannel(url: String): Channel = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("Empty body for $url")
            parseFeed(String(body.bytes(), charset))
        }
    }

    suspend fun parse(rawRssFeed: String): Channel = withContext(Dispatchers.Default) { parseFeed(rawRssFeed) }

    private fun parseFeed(raw: String): Channel {
        val xml = XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }.newPullParser()
        xml.setInput(StringReader(raw))
        val channel = HashMap<String, String>()
        val articles = ArrayList<Article>()
        var item: HashMap<String, String>? = null
        var categories = ArrayList<String>()
        var event = xml.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                val tag = xml.name.lowercase()
                when {
                    tag == "item" -> { item = HashMap(); categories = ArrayList() }
                    // Takes the url of any enclosure as the image, whatever its type; RSS-Parser
                    // reads the enclosure's type attribute to file it as image, audio or video.
                    item != null && tag in IMAGE_TAGS -> xml.getAttributeValue(null, "url")?.let { item.putIfAbsent("image", it) }
                    item != null && tag == "source" -> {
                        xml.getAttributeValue(null, "url")?.let { item["sourceUrl"] = it }
                        item["source"] = text(xml)
                    }
                    item != null && tag == "category" -> categories.add(text(xml))
                    item != null -> item.putIfAbsent(tag, text(xml))
                    tag in CHANNEL_TAGS -> channel.putIfAbsent(tag, text(xml))
                }
            } else if (event == XmlPullParser.END_TAG && xml.name.equals("item", true)) {
                item?.let { articles.add(article(it, categories)) }
                item = null
            }
            event = xml.next()
        }
        return Channel(channel["title"], channel["link"], channel["description"], channel["lastbuilddate"], articles)
    }

    /** The text of the current element, nested elements' text included; leaves the parser on its end tag. */
    private fun text(xml: XmlPullParser): String {
        val depth = xml.depth
        val text = StringBuilder()
        var event = xml.next()
        while (!(event == XmlPullParser.END_TAG && xml.depth == depth)) {
            if (event == XmlPullParser.TEXT) text.append(xml.text)
            event = xml.next()
        }
        return text.toString().trim()
    }

    private fun article(tags: Map<String, String>, categories: List<String>) = Article(
        guid = tags["guid"],
        title = tags["title"],
        author = tags["author"] ?: tags["dc:creator"],
        link = tags["link"],
        pubDate = tags["pubdate"] ?: tags["dc:date"],
        description = tags["description"],
        content = tags["content:encoded"],
        image = tags["image"],
        sourceName = tags["source"],
        sourceUrl = tags["sourceUrl"],
        categories = categories
    )

    private companion object {
        val IMAGE_TAGS = setOf("enclosure", "media:content", "media:thumbnail")
        val CHANNEL_TAGS = setOf("title", "link", "description", "lastbuilddate")
    }
}

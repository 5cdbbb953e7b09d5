/*
 * Downloads a feed with a blocking OkHttp call, rewrites some markup, parses it as RSS and posts
 * the channel, or posts an error message when the body cannot be read.
 */
package com.lanredor.arktrader.view.viewmodel

import com.prof.rssparser.Parser
import okhttp3.Request

internal suspend fun NewsDetailViewModel.fetchForUrlAndParseRawData(
        url: String,
        parser: Parser
    ) {
        val request = Request.Builder().url(url).build()
        // Runs synchronously; a network failure here throws out of this function, since only
        // reading the body is caught.
        val response = okHttpClient.newCall(request).execute()
        val body = try {
            response.body?.string()
        } catch (e: Throwable) {
            null
        }
        if (body == null) {
            errorMessage.postValue("Something went wrong!")
        } else {
            var bodyMod = body
            // Feeds with a summary element get it parsed as the description
            if (body.contains("fxstnewsns:summary")) {
                bodyMod =
                    body.replace("description", "desc")
                        .replace("fxstnewsns:summary", "description")
            }

            bodyMod = bodyMod.replace("&nbsp;", " ")
            val channel = parser.parse(bodyMod)
            rssChannel.postValue(channel)
        }
    }

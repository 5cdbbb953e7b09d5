/*
 * Builds one Retrofit service and caches it, over a single shared OkHttp client whose interceptor
 * adds the login token. The service is rebuilt only when the target address changes. Cancellation
 * goes through the shared client, so it also reaches calls made through services built earlier.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.lanredor.arktrader.data.AppSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The trading API over Retrofit. Calls go to the selected broker's `serverUrl` once one is
 * chosen, and to the base address before that (the server list is reached there). The base
 * address is the system property `arktrader.baseUrl`; runs and tests point it at the local
 * trading-server stand-in. Answers are handed to their callbacks on the main thread.
 */
object ApiClient {
    val baseUrl: String
        get() = System.getProperty("arktrader.baseUrl", "http://127.0.0.1:8080/")

    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = AppSettings.getInstance().token
            val request = chain.request().newBuilder()
            if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }
        .build()

    private var builtFor = ""
    private var built: TradingApi? = null

    val service: TradingApi
        /**
         * Synchronized so that two threads cannot build services for different URLs at once and
         * leave builtFor and built out of step.
         */
        @Synchronized get() {
            var url = AppSettings.getInstance().baseUrl.ifEmpty { baseUrl }
            // Retrofit rejects a base URL without a trailing slash, so one is added: a URL ending
            // in /api becomes /api/.
            if (!url.endsWith("/")) url += "/"
            // The check compares the normalized URL, so switching broker rebuilds the service
            // while repeated reads reuse it.
            if (built == null || url != builtFor) {
                builtFor = url
                built = Retrofit.Builder().baseUrl(url).client(client)
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(TradingApi::class.java)
            }
            return built!!
        }

    /** Drops the calls still waiting for an answer; their callbacks hear a cancellation. */
    fun cancelRequests() {
        client.dispatcher.cancelAll()
    }
}

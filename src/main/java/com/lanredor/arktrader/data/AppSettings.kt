/*
 * Holds the app's one session object, filled by saveLoginResponse after login and partly reset by
 * SessionCache.clear. Its formatting methods turn prices, amounts and dates into text with US
 * separators, converting symbol-currency figures with a rate. A failed request goes either to a
 * ResultCallback, which gets the text through onSuccess, or to showError. showError pulls a JSON
 * message out of the text and shows it as a dialog on the activity in front or, with none, as a
 * toast.
 */
package com.lanredor.arktrader.data

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import com.forextapp.forext.R
import com.google.gson.JsonParser
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.repository.UserRepository
import unnamed.OrderRepository
import unnamed.ResultCallback
import unnamed.ServerStore
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The session of the logged-in user: the broker's address, the login token and ids, the account
 * in use, and how the app formats its figures. One instance for the app.
 */
class AppSettings {
    /** The selected broker's trading API; empty before a broker is chosen. */
    var baseUrl = ""
    var token = ""
    @JvmField
    var userId = ""
    var accountId = ""
    var accountMode = 1
    var fcmToken = ""
    var loggedIn = false
    @JvmField
    var initialized = false
    @JvmField
    var priceSubscribed = false
    @JvmField
    var historyPeriod = 3
    var isCartMode = false
    var sessionCounter = 0
    var termsAccepted = true
    var forceChangePassword = false
    var needsLoginCheck = false
    var disconnectOnStop = false
    var currentUser = CurrentUser()
    /** Whether two-factor sign-in is on for the user. */
    var twoFactorFlag = false
    /** Set by an eSouk checkout, for a refresh of the account once it went through. */
    var pendingRefresh = false

    /** The title of the app's message dialogs: the chosen broker's name, else the app's. */
    val appTitle: String
        get() = brandName.ifEmpty { ATraderApp.context.getString(R.string.app_name) }

    /** The screen in front, else the app. */
    val currentContext: Context
        get() = ATraderApp.currentActivity ?: ATraderApp.context

    /** The chosen broker's address and name, as the login screen shows them. */
    var selectedServerUrl = ""
    /**
     * The getter prefers the current server's company name; the stored value shows only while that
     * name is empty.
     */
    var selectedServerName = ""
        get() = ServerStore.currentServer.companyName.ifEmpty { field }

    /** The account in use. */
    val account: User?
        get() = UserRepository.findUserById(accountId)

    /**
     * False when no user matches accountId, as well as when the account is not physical.
     */
    fun isPhysicalAccount() = account?.isPhysical == true

    /** The chosen broker's name. */
    val brandName: String
        get() = ServerStore.currentServer.companyName

    /**
     * Read from prefs on every access, with "en" when none is saved.
     */
    val language: String
        get() = ATraderApp.prefs.pull("language", "en")

    class CurrentUser(
        @JvmField var clientId: String = "",
        var userName: String = "",
        @JvmField var redisKey: String = "",
        @JvmField var ignoreForceLogout: Boolean = false
    )

    /**
     * Replaces CurrentUser whole, so ignoreForceLogout goes back to false. AppData.Store.isReady
     * checks loggedIn, which turns true here; SessionCache.clear turns it false again.
     */
    fun saveLoginResponse(response: LoginResponse) {
        token = response.token
        userId = response.userId
        currentUser = CurrentUser(response.clientId, response.userName, response.redisKey)
        termsAccepted = response.termsAccepted
        forceChangePassword = response.forceChangePassword
        loggedIn = true
    }

    /** Downloads the app's APK from [url] with the system's download manager, which offers to install it. */
    fun downloadApk(url: String) {
        // The file goes to the app's own external Downloads folder as update.apk, with a
        // notification while it loads and after it completes. The download id that enqueue returns
        // is not kept.
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setMimeType("application/vnd.android.package-archive")
            .setDestinationInExternalFilesDir(ATraderApp.context, Environment.DIRECTORY_DOWNLOADS, "update.apk")
        (ATraderApp.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** The position or order with this ticket or order id among the loaded deals. */
    fun findTrade(id: Long): Trade? = OrderRepository.findTrade(id)

    /**
     * Uses the symbol's decimal digits, or 2 with no symbol, and Locale.US for a dot separator:
     * 1.23456 with 4 digits gives "1.2346".
     */
    fun formatPrice(price: Double, symbol: Symbol?): String =
        String.format(Locale.US, "%.${symbol?.decimalDigits ?: 2}f", price)

    /**
     * Two decimals with comma grouping, then a space and the currency when one is given: 1234.5
     * with "USD" gives "1,234.50 USD", and with null just "1,234.50".
     */
    fun formatAmount(amount: Double, currency: String? = null): String =
        String.format(Locale.US, "%,.2f", amount) + if (currency.isNullOrEmpty()) "" else " $currency"

    /** Commissions and profits are in the account currency; rate converts them from the symbol's. */
    fun formatCommission(commission: Double, rate: Double): String = formatAmount(convert(commission, rate))

    /**
     * Converts first, then formats without a currency: pl 10 at rate 3.75 gives "37.50".
     */
    fun formatProfitLoss(pl: Double, rate: Double): String = formatAmount(convert(pl, rate))

    /** An amount in the account currency, converted from the symbol's at [rate]. */
    fun formatCurrency(amount: BigDecimal, rate: Double): String = formatProfitLoss(amount.toDouble(), rate)

    /**
     * [date] in the device's style, [dateStyle] and [timeStyle] as java.text.DateFormat's; where
     * the style shows seconds, milliseconds follow unless [hideMillis].
     */
    fun formatSystemDateTime(date: Date, dateStyle: Int, timeStyle: Int, hideMillis: Boolean): String {
        val format = DateFormat.getDateTimeInstance(dateStyle, timeStyle) as SimpleDateFormat
        // Only patterns with seconds change: "h:mm:ss a" becomes "h:mm:ss.SSS a". A SHORT time
        // style has no "ss" and is left as it is.
        if (!hideMillis) format.applyPattern(format.toPattern().replace("ss", "ss.SSS"))
        return format.format(date)
    }

    /**
     * A rate of 0 leaves the value unchanged instead of turning it into 0.
     */
    private fun convert(value: Double, rate: Double) = if (rate == 0.0) value else value * rate

    /**
     * A request could not be made or answered: the callback gets the reason as the text to show,
     * else the screen in front shows it.
     */
    fun handleFailure(t: Throwable, callback: ResultCallback?) {
        // A throwable without a message falls back to toString, which names its class.
        val message = t.message ?: t.toString()
        if (callback != null) callback.onSuccess(message) else showError(this, message)
    }

    /** Hands out the one instance. */
    class Provider {
        fun get(): AppSettings = instance
    }

    companion object {
        private val instance = AppSettings()

        @JvmStatic
        fun getInstance() = instance

        @JvmField
        val provider = Provider()

        /** The "message" of an error answer's JSON body, else the body, else the app's general error. */
        private fun errorMessage(body: String?): String {
            if (body.isNullOrBlank()) return ATraderApp.context.getString(R.string.request_error_msg)
            return try {
                // Any failure returns the text itself, such as text that is not a JSON object or
                // an object without a string "message". {"message":"Bad price"} gives "Bad price",
                // and plain "Timeout" gives "Timeout".
                JsonParser.parseString(body).asJsonObject.get("message").asString
            } catch (e: Exception) {
                body
            }
        }

        /** An error answer: the callback gets its message as the text to show, else the screen in front shows it. */
        @JvmStatic
        fun handleError(errorBody: String?, callback: ResultCallback?) {
            // With a callback, the message is extracted here. Without one, the raw body goes to
            // showError, which extracts it itself.
            if (callback != null) callback.onSuccess(errorMessage(errorBody)) else showError(instance, errorBody)
        }

        /** Shows the message of an error answer (or the text itself) on the screen in front. */
        @JvmStatic
        fun showError(settings: AppSettings, text: String?) {
            val activity = ATraderApp.currentActivity
            // A dialog is used only on an activity that is not finishing. Otherwise, or with no
            // activity in front after a pause, a long toast on the app context shows the message.
            if (activity != null && !activity.isFinishing) alert(activity, errorMessage(text))
            else Toast.makeText(ATraderApp.context, errorMessage(text), Toast.LENGTH_LONG).show()
        }

        /** A dialog on the activity with the text and an OK button. */
        @JvmStatic
        fun alert(activity: Activity, text: String) {
            // The OK button has no listener, so it only dismisses the dialog; the title is
            // appTitle.
            AlertDialog.Builder(activity).setTitle(instance.appTitle).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}

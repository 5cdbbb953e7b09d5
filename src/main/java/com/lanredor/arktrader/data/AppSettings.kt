package com.lanredor.arktrader.data

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.repository.UserRepository
import unnamed.OrderRepository
import unnamed.ServerStore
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

    /** The account in use. */
    val account: User?
        get() = UserRepository.findUserById(accountId)

    fun isPhysicalAccount() = account?.isPhysical == true

    /** The chosen broker's name. */
    val brandName: String
        get() = ServerStore.currentServer.companyName

    val language: String
        get() = ATraderApp.prefs.pull("language", "en")

    class CurrentUser(
        @JvmField var clientId: String = "",
        var userName: String = "",
        @JvmField var redisKey: String = "",
        @JvmField var ignoreForceLogout: Boolean = false
    )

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
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setMimeType("application/vnd.android.package-archive")
            .setDestinationInExternalFilesDir(ATraderApp.context, Environment.DIRECTORY_DOWNLOADS, "update.apk")
        (ATraderApp.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** The position or order with this ticket or order id among the loaded deals. */
    fun findTrade(id: Long): Trade? = OrderRepository.findTrade(id)

    fun formatPrice(price: Double, symbol: Symbol?): String =
        String.format(Locale.US, "%.${symbol?.decimalDigits ?: 2}f", price)

    fun formatAmount(amount: Double, currency: String? = null): String =
        String.format(Locale.US, "%,.2f", amount) + if (currency.isNullOrEmpty()) "" else " $currency"

    /** Commissions and profits are in the account currency; rate converts them from the symbol's. */
    fun formatCommission(commission: Double, rate: Double): String = formatAmount(convert(commission, rate))

    fun formatProfitLoss(pl: Double, rate: Double): String = formatAmount(convert(pl, rate))

    private fun convert(value: Double, rate: Double) = if (rate == 0.0) value else value * rate

    companion object {
        private val instance = AppSettings()

        @JvmStatic
        fun getInstance() = instance
    }
}

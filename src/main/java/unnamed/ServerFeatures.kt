package unnamed

import com.lanredor.arktrader.data.AppSettings

/** What the account's trading server offers. */
object ServerFeatures {
    /** Whether prices are named by side (sell/buy) as on physical trading accounts, not bid/ask. */
    @JvmStatic
    fun usesPhysicalPrices(settings: AppSettings.Companion): Boolean = AppSettings.getInstance().isPhysicalAccount()
}

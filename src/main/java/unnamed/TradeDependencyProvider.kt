/*
 * Returns the AppSettings singleton on every call and holds no state.
 */
package unnamed

import com.lanredor.arktrader.data.AppSettings

/** Hands out the session (AppSettings) to the rows that format with it. */
class TradeDependencyProvider {
    fun settings(): AppSettings = AppSettings.getInstance()
}

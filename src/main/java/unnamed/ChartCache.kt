/*
 * A single shared list of candles, exposed as a Java field, with no locking.
 */
package unnamed

import com.lanredor.arktrader.data.model.Candle

/** The candles of the chart last loaded. */
object ChartCache {
    @JvmField
    val candles = ArrayList<Candle>()
}

package unnamed

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback

/** The list of a screen's adapter, diffed off the main thread as [config] sets out. */
class TradeList<T>(updateCallback: ListUpdateCallback, config: DiffConfig<T>) : AsyncListDiffer<T>(updateCallback, config.build())

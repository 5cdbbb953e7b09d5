/*
 * Turns an item callback and an optional executor into AsyncListDiffer's configuration.
 */
package unnamed

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor

/**
 * How a list diffs: [callback] compares items on [executor]. [kind] names the list it serves and
 * [mainThreadOnly] is kept as given; results always come back on the main thread.
 */
class DiffConfig<T>(val kind: Int, val executor: Executor?, val callback: DiffUtil.ItemCallback<T>, val mainThreadOnly: Boolean) {
    fun build(): AsyncDifferConfig<T> {
        val builder = AsyncDifferConfig.Builder(callback)
        // With no executor given, the builder's own default background executor runs the diffs.
        if (executor != null) builder.setBackgroundThreadExecutor(executor)
        return builder.build()
    }
}

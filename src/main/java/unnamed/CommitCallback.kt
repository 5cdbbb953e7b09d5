/*
 * After a list is committed, puts the deals list's scroll position back from the state its adapter
 * kept.
 */
package unnamed

import com.lanredor.arktrader.view.adapter.DealsAdapter

/** Runs once a list was committed; kind 7: the deals list scrolls back to where it was before the update. */
class CommitCallback(val kind: Int, val target: Any, val list: List<*>) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val adapter = target as DealsAdapter
                // If the list has no layout manager yet, the safe call skips the restore and
                // nothing happens.
                adapter.recyclerView.layoutManager?.onRestoreInstanceState(adapter.savedLayoutState)
            }
        }
    }
}

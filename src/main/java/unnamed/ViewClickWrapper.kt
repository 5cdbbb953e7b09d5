/*
 * One callback that closes the popup, given an integer reason.
 */
package unnamed

/** A popup whose buttons run their action and then close it (the click handler's wrapped listeners). */
interface ViewClickWrapper {
    fun dispatchDismiss(reason: Int)
}

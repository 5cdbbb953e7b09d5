/*
 * Wraps one of two deferred actions as a Runnable; which one is decided by kind each time it runs,
 * not when it is built.
 */
package unnamed

/**
 * A step of the in-app update: kind 1 asks the update manager ([first]) to install the update of
 * the package [fourth], reporting to [second]; kind 2 runs the request [fourth] (on the service's
 * thread, where it is posted).
 */
class UpdateRunnable(
    @JvmField val first: Any,
    @JvmField val second: TaskSource,
    @JvmField val third: TaskSource,
    @JvmField val fourth: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        // Any kind but 1 takes the else branch, and a field holding another type fails here with
        // ClassCastException.
        when (kind) {
            1 -> (first as UpdateManager).completeUpdate(fourth as String, second)
            else -> (fourth as Runnable).run()
        }
    }
}

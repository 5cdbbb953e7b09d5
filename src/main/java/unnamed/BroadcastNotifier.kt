/*
 * Forwards data-arrival notices from the request handlers to the app's event bus.
 */
package unnamed

/** Tells the app's screens that new data arrived: the app's event bus under the name the request handlers use. */
class BroadcastNotifier {
    /** Hands data to the listeners of action. */
    fun send(data: String, action: String) {
        // EventBus takes the data first, then the action.
        EventBus.call(data, action)
    }

    companion object {
        /**
         * One shared instance, exposed as a static field for Java callers.
         */
        @JvmField
        val instance = BroadcastNotifier()
    }
}

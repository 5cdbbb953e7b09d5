/*
 * A single-method callback that sends one request; Kotlin lambdas can implement it.
 */
package unnamed

/** Sends a request for a key (a symbol id) with its kind, target and size; see DelayedRequestTask. */
fun interface RequestSender {
    fun send(key: String, tag: String, target: String, limit: Long, includeCurrent: Boolean)
}

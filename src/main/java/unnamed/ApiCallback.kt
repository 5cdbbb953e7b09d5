/*
 * Two-way outcome callback: onSuccess gets the data and a flag, onFailure gets the error.
 */
package unnamed

/** What a repository tells its caller when a request of the trading API ends. */
interface ApiCallback {
    fun onSuccess(data: Any?, success: Boolean)

    fun onFailure(t: Throwable)
}

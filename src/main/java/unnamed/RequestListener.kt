/*
 * Two callback shapes: success or failure, and a failure-only fun interface that a lambda can
 * implement.
 */
package unnamed

/** Hears how a request ended. */
interface RequestListener {
    fun onSuccess()

    fun onFailure(t: Throwable)
}

/** Hears that a request failed. */
fun interface FailureListener {
    fun onFailure(t: Throwable)
}

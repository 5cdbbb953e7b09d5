/*
 * Declares one two-way result callback and several empty subinterfaces that share its methods, so
 * code written against any of these names accepts the same handler object.
 */
package unnamed

/**
 * Hears how a request of the app ended. By the app's convention an empty text is success and any
 * other text is the message to show; onFailure gets what broke the request.
 */
interface ResultCallback {
    fun onSuccess(message: String)

    /**
     * Gets the cause when a request fails outright rather than ending with a message.
     */
    fun onFailure(t: Throwable)
}

/** The same result, as the request handlers name it. */
interface RequestCallback : ResultCallback

/** The same result, as the request handlers name it. */
interface ResponseListener : ResultCallback

/** The same result, as the chart and error handlers name it. */
interface MessageCallback : ResultCallback

/** The same result, as the deposit-request handlers name it. */
interface CallbackWrapper : ResultCallback

/** The same result, as the session check names it. */
interface StatusCallback : ResultCallback

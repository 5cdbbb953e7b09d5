/*
 * Always reports success to the listener; kind is not read, so every value behaves alike.
 */
package com.lanredor.arktrader.data.repository

import unnamed.RequestListener

/** Tells a request's listener its outcome; [kind] 6: the login went through. */
object ListenerDispatcher {
    fun dispatch(listener: RequestListener, kind: Int) {
        listener.onSuccess()
    }
}

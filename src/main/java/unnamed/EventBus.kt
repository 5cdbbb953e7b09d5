/*
 * Keeps, for each action name, a list of listeners guarded by the object's lock. call copies that
 * list under the lock and posts one main-thread task that tells each copied listener in order.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * The app's events by name ("com.lanredor.arktrader.LoginSuccess" …): listeners subscribe to a
 * name and hear each call on the main thread.
 */
object EventBus {
    fun interface Listener {
        fun onEvent(data: String)
    }

    private val listeners = HashMap<String, MutableList<Listener>>()

    @JvmStatic
    @Synchronized
    fun subscribe(action: String, listener: Listener) {
        // A listener subscribed twice is told twice, and each unsubscribe removes only one entry.
        listeners.getOrPut(action) { ArrayList() }.add(listener)
    }

    @JvmStatic
    @Synchronized
    fun unsubscribe(action: String, listener: Listener) {
        listeners[action]?.remove(listener)
    }

    /** Tells every listener of [action], with [data]. */
    @JvmStatic
    fun call(data: String, action: String) {
        // Listeners added or removed after this snapshot don't change this delivery; an action
        // with no listeners gives an empty list.
        val targets = synchronized(this) { listeners[action]?.toList().orEmpty() }
        // Delivery always runs later on the main looper, even when call itself runs on the main
        // thread.
        Handler(Looper.getMainLooper()).post { targets.forEach { it.onEvent(data) } }
    }
}

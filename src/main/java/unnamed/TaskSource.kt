/*
 * Holds a one-shot result or exception and notifies SourceListeners when it is set; each listener
 * calls its target's onComplete.
 */
package unnamed

/**
 * The result of a background task, set once: a value or an exception. Listeners hear when it is
 * set.
 */
class TaskSource {
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set
    var isComplete = false
        private set
    private val listeners = ArrayList<SourceListener>()

    fun setResult(value: Any?) = complete { result = value }

    fun setException(e: Exception) = complete { exception = e }

    fun addListener(listener: SourceListener) {
        // A listener added after completion runs at once on the caller's thread instead of being
        // queued.
        if (isComplete) listener.onComplete(this) else synchronized(listeners) { listeners.add(listener) }
    }

    private fun complete(set: () -> Unit) {
        // Only the first setResult or setException counts; later calls are ignored.
        if (isComplete) return
        set()
        isComplete = true
        // Listeners are copied and cleared under the lock but called outside it, so each one runs
        // once.
        synchronized(listeners) { listeners.toList().also { listeners.clear() } }.forEach { it.onComplete(this) }
    }
}

/** Hears a task's result; kind 1: tells the target it completed. */
class SourceListener(@JvmField val target: Any, @JvmField val kind: Int) {
    fun onComplete(source: TaskSource) {
        (target as CompletionCallback).onComplete()
    }
}

/** Where a task's steps, end and completion are reported. */
interface TaskSink : StepListener, CompletionCallback

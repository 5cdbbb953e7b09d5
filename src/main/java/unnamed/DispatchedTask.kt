@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.SchedulerTask
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.isCancellableMode
import kotlinx.coroutines.scheduling.NonBlockingContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal abstract class DispatchedTask<T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask(0L, NonBlockingContext) {
    /**
     * Called when this task was cancelled while it was being dispatched.
     */
    internal abstract fun cancelResult(state: Any?, cause: CancellationException)

    /**
     * Called from `run`, this method extracts exception information from internal representation of the
     * state of this continuation.
     *
     * It returns not `null` if this continuation had failed or it was cancelled
     * and its exception needs to be handled.
     */
    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    /**
     * Called from `run`, this method retrieves the state of this dispatched continuation.
     * Result of this method later has to be passed to [getExceptionalResult] and [getSuccessfulResult].
     */
    internal abstract fun takeState(): Any?

    /**
     * Called from `run` when there is no exception, this method extracts result value from the state
     * of this continuation. Results of this method were passed to [Continuation.resumeWith] of [delegate].
     *
     * By default, it returns the state as is.
     */
    internal open fun getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * Current delegated continuation.
     */
    internal abstract fun delegate(): Continuation<T>

    override fun run() {
        // exception thrown while resuming; it is reported in the finally section
        var fatalCompletion: Throwable? = null
        try {
            // The cast requires delegate() to be a DispatchedContinuation. A ClassCastException
            // here is caught below and reported as fatal.
            val delegate = delegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                // Any exception thrown before this inner try is caught as fatal, and thread
                // context is not restored.
                val localState = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getExceptionalResult(localState)
                // Check job state for the mode
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = (job as JobSupport).getCancellationException()
                    // The result is handed to cancelResult before resuming with the cancellation,
                    // so the value is not silently dropped.
                    cancelResult(localState, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult(localState)))
                }
            } finally {
                // When an undispatched completion holds the saved context, clearThreadContext
                // decides whether to restore it now. Otherwise it is always restored.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // This instead is a fatal error that signals about it with a nested exception
            fatalCompletion = e
        } finally {
            // only fails when the task context is missing
            val fatalException = runCatching { taskContext.javaClass }
            handleFatalException(fatalCompletion, fatalException.exceptionOrNull())
        }
    }

    internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // No-op when nothing failed, which is the normal path after every run.
        if (exception === null && finallyException === null) return
        // When both are present, the finally-block failure is attached as suppressed, so neither
        // is lost.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val reason = exception ?: finallyException!!
        val errorMsg = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        // Reports through the context's exception handling, wrapped in CoroutinesInternalError,
        // instead of throwing out of run.
        handleCoroutineException(delegate().context, CoroutinesInternalError(errorMsg, reason))
    }
}

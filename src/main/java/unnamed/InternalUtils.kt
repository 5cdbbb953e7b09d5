/*
 * Holds two helpers: one wraps a set in a RealmPointers, the other receives a reused model's saved
 * state and does nothing.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry

/** Small helpers of the library parts: an atomic set reference, and a reused ViewModel's saved state. */
object InternalUtils {
    /**
     * Each call builds a new holder.
     */
    fun atomicRef(initial: Set<Any?>) = RealmPointers(initial)

    /**
     * Re-attaches a reused view model's saved state to its owner's registry; a StoredModel keeps
     * no saved-state handle, so none is registered.
     */
    @Suppress("UNUSED_PARAMETER")
    fun attachHandle(model: StoredModel, registry: SavedStateRegistry, lifecycle: Lifecycle) {
    }
}

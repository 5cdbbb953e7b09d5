/*
 * Writes entries into a native RealmAny dictionary. putValue converts the key and the value,
 * inserts them and returns the replaced value as the operator wraps it. putDictionaryEntries
 * repeats that for each entry.
 */
package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.RealmInterop

/**
 * Realm's put on a map operator: stores the value under the key and returns the value it replaces.
 * The history screen also calls ViewFinder's child-view lookup by this name.
 */
object ManagedRealmMapUtils : ViewFinder() {
    fun putValue(
        operator: ManagedMapOperator,
        key: Any?,
        value: Any?,
        updatePolicy: UpdatePolicy = UpdatePolicy.ALL,
        cache: UnmanagedToManagedObjectCache = HashMap()
    ): Any? {
        // Key and value share one handler, so a single cleanupValues releases both after the
        // insert.
        val handler = MultiTypeHandler(1)
        val mapKey = handler.transport(key, operator.mediator, operator.realmReference, updatePolicy, cache)
        val newValue = handler.transport(value, operator.mediator, operator.realmReference, updatePolicy, cache)
        val previous = operator.toRealmValue(RealmInterop.realm_dictionary_insert(handler, operator.nativePointer, mapKey, newValue).first, mapKey)
        handler.cleanupValues()
        return previous
    }
}

/**
 * Realm's putAll on a map operator.
 */
fun putDictionaryEntries(operator: ManagedMapOperator, entries: Map<*, *>, updatePolicy: UpdatePolicy, cache: UnmanagedToManagedObjectCache) {
    // Each entry gets its own handler but the same cache; an exception stops the loop, so later
    // entries are not written.
    for ((key, value) in entries) ManagedRealmMapUtils.putValue(operator, key, value, updatePolicy, cache)
}

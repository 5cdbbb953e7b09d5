/*
 * Reads values from a native RealmAny dictionary. get converts the key to a native value, asks the
 * dictionary for it and wraps the result. toRealmValue also serves ManagedRealmMapUtils.putValue
 * for the value an insert replaces.
 */
package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

/**
 * Realm's operator on a native dictionary of RealmAny values.
 */
class ManagedMapOperator(
    val mediator: Any,
    val realmReference: ClassMetadata,
    val nativePointer: LongPointerWrapper<RealmMapT>,
    val dynamicObjects: Boolean,
    val dynamicMutableObjects: Boolean
) {
    /**
     * The value stored under the key, or null when there is none.
     */
    fun get(key: Any?): ManagedRealmValue? {
        val handler = MultiTypeHandler(1)
        val mapKey = handler.transport(key, mediator, realmReference, UpdatePolicy.ALL, HashMap<Any, Any>())
        val value = realm_value_t()
        // The key's native value must stay alive until this call returns, so cleanup comes after
        // it.
        realmcJNI.realm_dictionary_find(nativePointer.ptr, mapKey.swigCPtr, mapKey, value, BooleanArray(1))
        handler.cleanupValues()
        // Only a native null maps to Kotlin null; every other type is wrapped as it stands.
        return toRealmValue(value, mapKey)
    }

    /**
     * A native value read from the dictionary as a RealmAny; null for a null value.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toRealmValue(value: realm_value_t, key: realm_value_t): ManagedRealmValue? =
        if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else ManagedRealmValue(value.value)
}

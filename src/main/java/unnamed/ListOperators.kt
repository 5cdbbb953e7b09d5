/*
 * Creates list operators for native RealmAny lists; create always returns an AnyListOperator bound
 * to the given mediator, owner and pointer. Each element operation converts the Kotlin value to a
 * native realm_value_t through a fresh MultiTypeHandler, passes it to the native list call, then
 * releases the handler's values.
 */
package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

/**
 * Builds Realm's operator for a native list of RealmAny values.
 */
object ListOperators {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun create(mediator: Any, owner: ClassMetadata, pointer: LongPointerWrapper<*>, dynamicObjects: Boolean, dynamicMutableObjects: Boolean): ListOperator =
        AnyListOperator(mediator, owner, pointer)

    /**
     * Reads, sets and finds elements as native values; inserting copies an unmanaged object into the owner's
     * live realm.
     */
    private class AnyListOperator(private val mediator: Any, private val owner: ClassMetadata, private val pointer: LongPointerWrapper<*>) : ListOperator {
        override fun nativePointer() = pointer

        override fun realmReference() = owner

        // The child keeps the mediator but takes the new realm reference and pointer, so later
        // conversions run against that version.
        override fun createChild(realmReference: ClassMetadata, ptr: LongPointerWrapper<*>): ListOperator =
            AnyListOperator(mediator, realmReference, ptr)

        // Fills a fresh native value struct from the list slot at index and returns its converted
        // value.
        override fun get(index: Int): Any? =
            realm_value_t().also { realmcJNI.realm_list_get(pointer.ptr, index.toLong(), it.swigCPtr, it) }.value

        override fun setAt(index: Int, element: Any?, updatePolicy: UpdatePolicy, cache: LinkedHashMap<*, *>): Any? {
            // Read before the write so that the replaced element can be returned.
            val previous = get(index)
            val handler = MultiTypeHandler(1)
            RealmListSetter(this, index, 1).invoke(RealmValueWrapper(handler.transport(element, mediator, owner, updatePolicy, cache)))
            // Releases the native values the handler created for the element, after the setter has
            // used them.
            handler.cleanupValues()
            return previous
        }

        override fun indexOf(element: Any?): Int {
            val handler = MultiTypeHandler(1)
            // Converts with a fresh, empty cache, so nothing from a caller's cache is shared with
            // a search.
            val value = handler.transport(element, mediator, owner, UpdatePolicy.ALL, HashMap<Any, Any>())
            val index = LongArray(1)
            val found = BooleanArray(1)
            // The native find writes the position and a found flag into these one-slot arrays.
            realmcJNI.realm_list_find(pointer.ptr, value.swigCPtr, value, index, found)
            handler.cleanupValues()
            // A missing element gives -1, which is the value contains checks for.
            return if (found[0]) index[0].toInt() else -1
        }

        override fun insertAt(index: Int, element: Any?, updatePolicy: UpdatePolicy, cache: Map<*, *>) {
            val handler = MultiTypeHandler(1)
            RealmListSetter(this, index, 0).invoke(RealmValueWrapper(handler.transport(element, mediator, owner, updatePolicy, cache)))
            handler.cleanupValues()
        }
    }
}

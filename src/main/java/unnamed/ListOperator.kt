/*
 * Declares the operations on a native Realm list. addAll and remove hand off to NullChecks
 * helpers, and contains is derived from indexOf, so an implementation supplies only the pointer,
 * the realm reference, get, insertAt, setAt, indexOf and createChild.
 */
package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer

/**
 * Realm's operator on a native list: its pointer and realm version, reading, inserting, setting,
 * finding and removing its elements.
 */
interface ListOperator {
    fun nativePointer(): NativePointer<*>

    fun realmReference(): ClassMetadata

    fun insertAt(index: Int, element: Any?, updatePolicy: UpdatePolicy, cache: Map<*, *>)

    fun addAll(index: Int, elements: Collection<*>, updatePolicy: UpdatePolicy, cache: Map<*, *>): Boolean =
        NullChecks.insertAll(this, index, elements, updatePolicy, cache)

    fun get(index: Int): Any?

    fun setAt(index: Int, element: Any?, updatePolicy: UpdatePolicy, cache: LinkedHashMap<*, *>): Any?

    fun indexOf(element: Any?): Int

    /**
     * Relies on indexOf returning -1 for an absent element; any other value, including 0, counts
     * as found.
     */
    fun contains(element: Any?): Boolean = indexOf(element) != -1

    fun remove(element: Any?): Boolean = NullChecks.removeElement(this, element)

    /** The same list as seen from another version of the realm. */
    fun createChild(realmReference: ClassMetadata, ptr: LongPointerWrapper<*>): ListOperator
}

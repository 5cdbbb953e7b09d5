package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer

/**
 * Realm's operator on a native list: its pointer, and inserting an element at an index.
 */
interface ListOperator {
    fun nativePointer(): NativePointer<*>

    fun insertAt(index: Int, element: Any?, updatePolicy: UpdatePolicy, cache: Map<*, *>)
}

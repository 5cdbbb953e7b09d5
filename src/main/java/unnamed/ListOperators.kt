package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper

/**
 * Builds Realm's operator for a native list of RealmAny values.
 */
object ListOperators {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun create(mediator: Any, owner: ClassMetadata, pointer: LongPointerWrapper<*>, dynamicObjects: Boolean, dynamicMutableObjects: Boolean): ListOperator =
        AnyListOperator(mediator, owner, pointer)

    /**
     * Inserts each element as a native value; an unmanaged object is first copied into the owner's
     * live realm.
     */
    private class AnyListOperator(private val mediator: Any, private val owner: ClassMetadata, private val pointer: LongPointerWrapper<*>) : ListOperator {
        override fun nativePointer() = pointer

        override fun insertAt(index: Int, element: Any?, updatePolicy: UpdatePolicy, cache: Map<*, *>) {
            val handler = MultiTypeHandler(1)
            RealmListSetter(this, index, 0).invoke(RealmValueWrapper(handler.transport(element, mediator, owner, updatePolicy, cache)))
            handler.cleanupValues()
        }
    }
}

/*
 * Carries what is needed to reach one stored object natively; checkValid asks the native layer
 * through the object's pointer.
 */
package unnamed

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.interop.realmcJNI

/**
 * Realm's link from a managed model object to its stored object: the realm it belongs to, the
 * mediator that builds model objects, the object's native pointer and its class's schema.
 */
class RealmObjectReference(
    @JvmField val owner: ClassMetadata,
    @JvmField val mediator: Any,
    @JvmField val objectPointer: LongPointerWrapper<*>,
    @JvmField val metadata: RealmClassSchema
) : RealmObjectInterop {
    /**
     * Throws IllegalStateException once the object is deleted or otherwise invalid; a valid object
     * passes silently.
     */
    fun checkValid() {
        check(realmcJNI.realm_object_is_valid(objectPointer.ptr)) { "Cannot perform this operation on an invalid/deleted object" }
    }
}

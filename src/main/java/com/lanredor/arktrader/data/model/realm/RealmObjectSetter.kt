/*
 * Writes an object-valued field on a managed realm object from a RealmValue. invoke unwraps the
 * value as a realm object and checks that the target is valid. It then either rejects a managed
 * object from another owner or copies an unmanaged one into the owner's live realm. The managed
 * reference is turned into a transport value, written through the native set call, and the
 * converter's values are released.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.RealmObject
import unnamed.InteropConstants
import unnamed.MultiTypeHandler
import unnamed.ManagedRealmValue
import unnamed.NullChecks
import unnamed.ObjectCopier
import unnamed.RealmObjectReference
import unnamed.RealmValue

/**
 * A callback that sets the realm object held by a [RealmValue] on the field [key] of an existing
 * object, copying it into the realm first when it is not managed yet.
 */
class RealmObjectSetter(
    private val obj: RealmObjectReference,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (RealmValue) -> Unit {

    override fun invoke(realmValue: RealmValue): Unit {
        var realmObject = (realmValue as ManagedRealmValue).asRealmObject(RealmObject::class)
        obj.checkValid()
        val objectReference: RealmObjectReference? = NullChecks.realmObjectReference(realmObject)
        val owner = obj.owner
        // A non-null reference means the object is already managed, and its owner must match the
        // target's owner.
        if (objectReference != null) {
            if (objectReference.owner != owner) {
                throw IllegalArgumentException(
                    "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                )
            }
        } else {
            // Otherwise the object is copied into the target's live realm first, using the update
            // policy and cache.
            realmObject = ObjectCopier.copyToRealm(
                obj.mediator,
                owner.liveRealm(),
                realmObject,
                updatePolicy,
                cache
            )
        }
        // Read again so this holds the managed object's reference in both branches.
        val managedReference = NullChecks.realmObjectReference(realmObject)
        val converter = MultiTypeHandler(1)
        val newValue: realm_value_t = converter.objectTransport(managedReference)
        val objectPointer = obj.objectPointer.ptr
        // read only for its side effect of initializing the class
        InteropConstants.initMarker
        realmcJNI.realm_set_value(
            objectPointer,
            key,
            newValue.swigCPtr,
            newValue,
            false
        )
        // Runs after the native set, which still uses newValue.
        converter.cleanupValues()
    }
}

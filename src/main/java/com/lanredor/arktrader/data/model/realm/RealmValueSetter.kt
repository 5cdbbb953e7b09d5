package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.RealmInterop
import unnamed.ListOperators
import unnamed.ManagedRealmValue
import unnamed.NullChecks
import unnamed.RealmObjectReference
import unnamed.RealmValue

/**
 * The RealmValueSetter is a callback that fills the list referenced by [key] on [obj] with the
 * elements of [value], inserting them at index 0. It needs
 * * Reference to the object that should be modified.
 * * The key of the field referencing the list.
 * * The value whose elements are inserted.
 * * The [UpdatePolicy] for any new object that might need to be created.
 * * An object cache
 */
class RealmValueSetter(
    private val obj: RealmObjectReference,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (RealmValue) -> Any? {
    override fun invoke(realmValue: RealmValue): Any? {
        val realmList: LongPointerWrapper<*> = RealmInterop.realm_set_list(obj.objectPointer, key)
        RealmInterop.realm_list_clear(realmList)
        // Inserting at index 0 puts the new elements ahead of any already in the list. A value
        // that is not a ManagedRealmValue fails the cast.
        return NullChecks.insertAll(
            ListOperators.create(
                obj.mediator,
                obj.owner,
                realmList,
                false,
                false
            ),
            0,
            (value as ManagedRealmValue).asList(),
            updatePolicy,
            cache
        )
    }
}

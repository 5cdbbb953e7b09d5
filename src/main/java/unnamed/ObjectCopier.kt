/*
 * Copies an unmanaged Realm object into a live realm at most once per operation.
 */
package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/**
 * The objects already copied into the realm in one operation, each with its copy.
 */
typealias UnmanagedToManagedObjectCache = MutableMap<BaseRealmObject, BaseRealmObject>

/**
 * Realm's copyToRealm for an object that is set on another object: each unmanaged object is copied
 * into the live realm once, through the cache.
 */
object ObjectCopier {
    // getOrPut finds the element by equals and hashCode. The first call copies it with the given
    // update policy and stores the managed result; later calls return that stored copy without
    // touching the realm.
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun <T : BaseRealmObject> copyToRealm(mediator: Any, realm: LiveRealmHandle, element: T, updatePolicy: UpdatePolicy, cache: Map<*, *>): T =
        (cache as MutableMap<Any?, Any?>).getOrPut(element) { realm.realm.copyToRealm(element as RealmObject, updatePolicy) } as T
}

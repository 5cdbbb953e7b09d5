/*
 * A null reference marks an object that is not yet stored in a realm.
 */
package unnamed

/**
 * A Realm model object that can be managed: the reference to its stored object, null while it is
 * unmanaged.
 */
interface ManagedObjectAccess {
    var io_realm_kotlin_objectReference: RealmObjectReference?
}

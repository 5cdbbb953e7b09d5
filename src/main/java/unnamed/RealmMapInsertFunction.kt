/*
 * Writes one value into a managed Realm dictionary under mapKey. For a nested list or dictionary,
 * it reads the previous entry, asks the native layer to insert an empty collection at the key,
 * clears it and fills it recursively through an operator that shares the parent's mediator, realm
 * reference and dynamic flags. For an object, it makes sure the object belongs to this realm
 * reference, copying unmanaged objects in through ObjectCopier with the shared cache, and then
 * inserts the object through RealmInterop. Each path returns a pair of the previous or converted
 * value and an insert flag.
 */
package unnamed

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.dynamic.DynamicRealmObject
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

// mode 0 inserts a nested list, mode 1 a nested dictionary, mode 2 a realm object
class RealmMapInsertFunction(
    @JvmField val context: ManagedMapOperator,
    @JvmField val parent: Any?,
    @JvmField val mapKey: realm_value_t,
    @JvmField val updatePolicy: UpdatePolicy,
    @JvmField val cache: UnmanagedToManagedObjectCache,
    @JvmField val mode: Int,
) : (RealmValue) -> Pair<Any?, Any?> {

    /**
     * Fixes mode to 2, so only the object path runs, and parent must be a MultiTypeHandler because
     * that path casts it.
     */
    constructor(
        context: ManagedMapOperator,
        updatePolicy: UpdatePolicy,
        cache: UnmanagedToManagedObjectCache,
        parent: MultiTypeHandler,
        mapKey: realm_value_t,
    ) : this(context, parent, mapKey, updatePolicy, cache, 2)

    override fun invoke(realmValue: RealmValue): Pair<Any?, Any?> {
        when (mode) {
            0 -> {
                // Read before the native insert replaces the entry at mapKey, so the old value can
                // be returned.
                val previous = context.get(parent)
                val dictionaryPointer = context.nativePointer.ptr
                val itemsRef = LongPointerWrapper<RealmListT>(
                    realmcJNI.realm_dictionary_insert_list(dictionaryPointer, mapKey.swigCPtr, mapKey)
                )
                // Clearing leaves the new native list empty, so inserting at index 0 leaves it
                // holding exactly the source elements.
                realmcJNI.realm_list_clear(itemsRef.ptr)
                NullChecks.insertAll(
                    ListOperators.create(
                        context.mediator,
                        context.realmReference,
                        itemsRef,
                        context.dynamicObjects,
                        context.dynamicMutableObjects
                    ),
                    0,
                    (realmValue as ManagedRealmValue).asList(),
                    updatePolicy,
                    cache
                )
                // The collection paths always report true as the second element.
                return Pair(previous, true)
            }
            1 -> {
                val previous = context.get(parent)
                val dictionaryPointer = context.nativePointer.ptr
                val dictionaryRef = LongPointerWrapper<RealmMapT>(
                    realmcJNI.realm_dictionary_insert_dictionary(dictionaryPointer, mapKey.swigCPtr, mapKey)
                )
                // As with lists, the fresh dictionary is emptied before the source entries are put
                // into it.
                realmcJNI.realm_dictionary_clear(dictionaryRef.ptr)
                putDictionaryEntries(
                    ManagedMapOperator(
                        context.mediator,
                        context.realmReference,
                        dictionaryRef,
                        context.dynamicObjects,
                        context.dynamicMutableObjects
                    ),
                    (realmValue as ManagedRealmValue).asDictionary(),
                    updatePolicy,
                    cache
                )
                return Pair(previous, true)
            }
            else -> {
                // The dynamicObjects flag decides whether the value is read as a dynamic or a
                // typed object.
                var realmObject: BaseRealmObject = when (context.dynamicObjects) {
                    true -> (realmValue as ManagedRealmValue).asRealmObject(DynamicRealmObject::class)
                    false -> (realmValue as ManagedRealmValue).asRealmObject(RealmObject::class)
                }
                val reference = NullChecks.realmObjectReference(realmObject)
                val realmReference = context.realmReference
                // A non-null reference means the object is already managed; it must belong to this
                // exact realm reference, or the import is rejected.
                if (reference != null) {
                    if (reference.owner != realmReference) {
                        throw IllegalArgumentException(
                            "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                        )
                    }
                } else {
                    // An unmanaged object is copied into the live realm with the given update
                    // policy, and the cache is handed to the copier.
                    val metadata = realmReference.liveRealm()
                    realmObject = ObjectCopier.copyToRealm(context.mediator, metadata, realmObject, updatePolicy, cache)
                }
                // After that step realmObject is managed, so its reference is cast without a null check.
                val objectReference = NullChecks.realmObjectReference(realmObject) as RealmObjectInterop
                // This cast requires the object path to be built with a MultiTypeHandler parent.
                val handler = parent as MultiTypeHandler
                val value = handler.objectTransport(objectReference)
                val result = io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_insert(
                    handler,
                    context.nativePointer,
                    mapKey,
                    value
                )
                // The native result's first element is converted back with mapKey, and its second
                // element is passed through unchanged.
                return Pair(context.toRealmValue(result.first, mapKey), result.second)
            }
        }
    }
}

/*
 * Stand-in for Realm Kotlin's model types (io.realm.kotlin.types): the object base types, the
 * list a model holds, and RealmAny's value types.
 */
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

interface BaseRealmObject : Deleteable

interface RealmObject : BaseRealmObject

/**
 * A plain ArrayList here, while Realm Kotlin's RealmList is an interface whose managed lists write
 * through to the realm.
 */
class RealmList<E> : ArrayList<E>()

interface RealmAny {
    enum class Type { INT, BOOL, STRING, FLOAT, DOUBLE, OBJECT, LIST, DICTIONARY }
}

/*
 * Stand-in for Realm Kotlin's io.realm.kotlin.schema.RealmClassKind: the kinds of model class.
 */
package io.realm.kotlin.schema

enum class RealmClassKind { STANDARD, EMBEDDED, ASYMMETRIC }

/*
 * Stand-in for Realm Kotlin's io.realm.kotlin.dynamic.DynamicRealmObject: an object read without
 * its model class.
 */
package io.realm.kotlin.dynamic

import io.realm.kotlin.types.BaseRealmObject

/**
 * Declares no members here, while Realm Kotlin's DynamicRealmObject reads fields by name, for
 * example through getValue.
 */
interface DynamicRealmObject : BaseRealmObject

/*
 * Stand-in for Realm Kotlin's @PrimaryKey (io.realm.kotlin.types.annotations): marks the field
 * whose value identifies a stored object; the Realm stand-in reads it at run time.
 */
package io.realm.kotlin.types.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey

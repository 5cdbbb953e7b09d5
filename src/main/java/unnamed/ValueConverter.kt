/*
 * Two pairs of inverse conversions; only the native pair going in needs a MultiTypeHandler scope.
 */
package unnamed

import io.realm.kotlin.internal.interop.realm_value_t

/** Realm's converter of a list's elements: the app's value to its stored form and a native value, and back. */
interface ValueConverter {
    fun toStorage(value: Any?): Any?

    fun fromStorage(value: Any?): Any?

    fun toRealmValue(scope: MultiTypeHandler, value: Any?): realm_value_t

    fun fromRealmValue(value: realm_value_t): Any?
}

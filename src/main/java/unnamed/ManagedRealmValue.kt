/*
 * Wraps a RealmAny value and casts it to the kind the caller requests.
 */
package unnamed

import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass

/**
 * A RealmAny value (a primitive, a model object, a list or a dictionary), read as the kind the
 * caller expects.
 */
data class ManagedRealmValue(val value: Any?) : RealmValue {
    /**
     * Class.cast throws ClassCastException on a mismatched class and passes null through.
     */
    fun <T : BaseRealmObject> asRealmObject(clazz: KClass<T>): T = clazz.java.cast(value)

    fun asList(): List<*> = value as List<*>

    fun asDictionary(): Map<*, *> = value as Map<*, *>
}

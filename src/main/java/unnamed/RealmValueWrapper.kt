package unnamed

import io.realm.kotlin.internal.interop.realm_value_t

/**
 * A native value as a list setter receives it (Realm's interop RealmValue).
 */
class RealmValueWrapper(@JvmField val value: realm_value_t)

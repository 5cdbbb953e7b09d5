package unnamed

import io.realm.kotlin.MutableRealm

/**
 * A realm open for writing: the write transaction that unmanaged objects are copied into.
 */
class LiveRealmHandle(val realm: MutableRealm)

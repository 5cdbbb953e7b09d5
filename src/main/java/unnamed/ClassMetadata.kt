/*
 * Gives the live handle for writes, and throws IllegalStateException when none is held.
 */
package unnamed

/**
 * The realm version that managed objects belong to (Realm's RealmReference); only a live one, in a
 * write, can take new objects.
 */
class ClassMetadata(private val live: LiveRealmHandle?) {
    fun liveRealm(): LiveRealmHandle =
        live ?: throw IllegalStateException("Cannot modify managed objects outside of a write transaction.")
}

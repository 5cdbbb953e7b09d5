/*
 * Declares the small types the tracker works with: a realm known by name, a debug log, a volatile
 * holder of the open pointer set, version numbers compared by value, and interfaces for objects
 * that can be re-resolved and for their record cache.
 */
package unnamed

import android.util.Log
import io.realm.kotlin.internal.interop.NativePointer

// Realm's version tracking, as MultiHolder's kind 6 (Realm's VersionTracker) uses it: the realm it
// tracks for, its log, and the set of native realm versions still open.

/** The realm whose versions are tracked (Realm's BaseRealmImpl), named in the log. */
open class RLMDefaultDB(private val name: String) {
    /**
     * The log text is just the given name.
     */
    override fun toString() = name
}

/** The tracker's log (Realm's ContextLogger). */
class Logger(private val tag: String) {
    fun log(message: String) {
        // One Log.d per message, under the given tag.
        Log.d(tag, message)
    }
}

/** The tracked versions: pairs of a native pointer and a weak reference to its RealmReference. */
class RealmPointers(@Volatile var pointers: Set<Any?>)

/** A realm version number (Realm's VersionId). */
data class RealmVersion(val version: Long)

/** One version of a realm (Realm's RealmReference): its native pointer and version. */
class RealmReference(val pointer: NativePointer<*>, val version: RealmVersion)

/**
 * describe renders the version through the data class's toString, e.g. version 5 gives
 * RealmVersion(version=5).
 */
object RealmReferenceUtils {
    fun describe(reference: RealmReference) = reference.version.toString()
}

/** A managed object that can be looked up again in another version of its realm. */
interface ManagedObject {
    fun isValid(): Boolean

    fun resolve(version: ClassMetadata): Any?
}

/** Keeps the state records of the objects read through native pointers. */
interface ObjectCache {
    fun attach(record: Any?, pointer: io.realm.kotlin.internal.interop.LongPointerWrapper<*>)
}

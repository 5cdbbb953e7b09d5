/*
 * Holds one mutable key as a static field that Java code reads and writes directly.
 */
package unnamed

/** The key of the request in flight, which a delayed re-request reads when it fires. */
object RequestState {
    @JvmField
    var currentKey = ""
}

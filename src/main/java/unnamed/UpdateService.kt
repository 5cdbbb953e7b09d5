/*
 * Holds one shared logger, created when the object is first used.
 */
package unnamed

/** The in-app update service client. */
object UpdateService {
    @JvmField
    val logger = PlayLogger("AppUpdateService")
}

/*
 * Has a single value, so every refresh call also reloads the saved logins.
 */
package unnamed

/** What DrawerManager.refresh rebuilds: ALL is the items and the account header. */
enum class DrawerSection {
    ALL
}

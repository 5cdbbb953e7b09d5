/*
 * Keeps the drawer item identifiers as Long constants, 1 to 24 with none repeated, because
 * DrawerManager sets them as item identifiers and compares them with the activity's selected id.
 * An item is known by its number, not its place in the list: DrawerManager lists Mail (13) before
 * Cash requests (11).
 */
package unnamed

/**
 * The identifiers of the main screen's drawer items; the quotes item is 1. The snackbar actions
 * select history (5), deals (3), alerts (7) and mail (13) by number, and a transfer opens item 14.
 */
object DrawerIds {
    const val QUOTES = 1L
    const val CHART = 2L
    const val DEALS = 3L
    const val NET_DEALS = 4L
    const val HISTORY = 5L
    const val SOUQ = 6L
    const val ALERTS = 7L
    const val NEWS = 8L
    const val ECONOMIC_CALENDAR = 9L
    const val REPORTS = 10L
    const val CASH_REQUESTS = 11L
    const val LOANS = 12L
    const val MAIL = 13L
    const val TRANSFERS = 14L
    const val PROFILE = 15L
    const val DEPOSIT = 16L
    const val DEPOSIT_REQUESTS = 17L
    const val WITHDRAW = 18L
    const val SETTINGS = 19L
    const val CONTACTS = 20L
    const val ABOUT = 21L
    const val SUPPORT = 22L
    const val SHARE = 23L
    const val LOGOUT = 24L
}

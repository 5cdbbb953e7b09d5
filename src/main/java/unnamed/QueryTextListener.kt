/*
 * Search text callback; SearchQueryListener adds no members, only another type name.
 */
package unnamed

/** Hears the text of a search box change; true when it handled the change itself. */
interface QueryTextListener {
    fun onQueryTextChange(query: String?): Boolean
}

/** The same, as the search screen names it. */
interface SearchQueryListener : QueryTextListener

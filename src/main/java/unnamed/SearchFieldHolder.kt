/*
 * Exposes an optional input box and a refresh hook for its list.
 */
package unnamed

import android.widget.EditText

/** A search box whose clear button empties it and shows the unfiltered list again. */
interface SearchFieldHolder {
    val input: EditText?

    fun refresh()
}

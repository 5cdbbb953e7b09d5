/*
 * Turns a Kotlin function into a LiveData Observer; each value passes straight through, and the
 * kind argument changes nothing.
 */
package unnamed

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [onValue]. */
class ObserverAdapter<T>(private val onValue: (T) -> Unit) : Observer<T> {
    /** Kind 6 hands the saved logins to the main screen's callback. */
    constructor(onValue: (T) -> Unit, kind: Int) : this(onValue)

    override fun onChanged(value: T) {
        onValue(value)
    }
}

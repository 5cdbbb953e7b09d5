package unnamed

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [onValue]. */
class ObserverAdapter<T>(private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        onValue(value)
    }
}

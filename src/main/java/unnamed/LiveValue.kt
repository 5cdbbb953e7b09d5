package unnamed

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData read and set under the short names the code uses: k sets, d reads. */
class LiveValue<T> : MutableLiveData<T>() {
    fun k(value: T?) = setValue(value)

    fun d(): T? = getValue()
}

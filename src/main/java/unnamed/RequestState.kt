package unnamed

import retrofit2.Call

/** The request in flight and the key it is for, which a delayed re-request reads when it fires. */
object RequestState {
    @JvmField
    var pendingCall: Call<*>? = null

    @JvmField
    var currentKey = ""
}

/*
 * Holds a server reply whose data is a single Mail rather than a list, so its Parcel layout has no
 * count. The mail's own fields come first, then httpStatus, success and message.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.Mail
import com.google.gson.annotations.SerializedName

data class NewMailResponse(
    @SerializedName("data")
    val data: Mail,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
) : Parcelable {
    /**
     * Mail's creator must consume exactly the bytes Mail.writeToParcel wrote; otherwise httpStatus
     * would be read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        Mail.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeInt(httpStatus)
        // true is written as 1 and false as 0, matching the != 0 check in the constructor.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewMailResponse> {
        override fun createFromParcel(parcel: Parcel): NewMailResponse {
            return NewMailResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewMailResponse?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds a server reply carrying a list of frequent alert forms, using the same Parcel layout as
 * the other list-based responses: count, forms, status, flag, message.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName

data class NewFrequentAlertResponse(
    @SerializedName("data")
    val data: List<DataModel.FrequentAlertForm>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
) : Parcelable {
    /**
     * The non-null assertion on the message read throws if the parcel holds a null string.
     * writeToParcel writes the non-null message field, so a parcel written by this class reads
     * back a string.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DataModel.FrequentAlertForm.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for (form in data) {
            form.writeToParcel(parcel, flags)
        }
        parcel.writeInt(httpStatus)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator the Parcelable framework uses to rebuild instances; newArray returns an array of the
     * requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<NewFrequentAlertResponse> {
        override fun createFromParcel(parcel: Parcel): NewFrequentAlertResponse {
            return NewFrequentAlertResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewFrequentAlertResponse?> {
            return arrayOfNulls(size)
        }
    }

}

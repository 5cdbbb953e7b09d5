/*
 * Holds a server reply carrying a list of entry order forms. When built in Kotlin without the last
 * three arguments, it defaults to httpStatus 403, success false and an empty message.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName

data class NewEntryResponse(
    @SerializedName("data")
    val data: List<DataModel.EntryOrderForm>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
) : Parcelable {
    /**
     * Mirrors writeToParcel step by step. A change in order here or there would make every later
     * read pick up the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DataModel.EntryOrderForm.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes the list length before the forms so the reader knows how many to rebuild. An empty
     * list writes only 0 here.
     */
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

    companion object CREATOR : Parcelable.Creator<NewEntryResponse> {
        override fun createFromParcel(parcel: Parcel): NewEntryResponse {
            return NewEntryResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewEntryResponse?> {
            return arrayOfNulls(size)
        }
    }

}

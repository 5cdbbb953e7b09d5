/*
 * Holds a server reply whose data is a list of deposit request forms and moves it through an
 * Android Parcel. writeToParcel and the Parcel constructor must keep the same field order: list
 * size, each form, httpStatus, success, then message.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName

data class NewDepositRequestResponse(
    @SerializedName("data")
    val data: List<DataModel.DepositRequestForm>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
) : Parcelable {
    /**
     * Reads the count first so that each form's creator runs exactly that many times. For example,
     * a count of 2 reads two forms before httpStatus is read.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DataModel.DepositRequestForm.CREATOR.createFromParcel(parcel) },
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
        // Stored as 1 or 0; the constructor reads any nonzero int back as true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewDepositRequestResponse> {
        override fun createFromParcel(parcel: Parcel): NewDepositRequestResponse {
            return NewDepositRequestResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewDepositRequestResponse?> {
            return arrayOfNulls(size)
        }
    }

}

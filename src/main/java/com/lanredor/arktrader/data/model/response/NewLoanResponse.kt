/*
 * Holds a server reply carrying a list of credit loan forms and round-trips it through a Parcel,
 * in a fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.lanredor.arktrader.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.lanredor.arktrader.data.model.DataModel
import com.google.gson.annotations.SerializedName

data class NewLoanResponse(
    @SerializedName("data")
    val data: List<DataModel.CreditLoanForm>,
    @SerializedName("httpStatus")
    val httpStatus: Int = 403,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { DataModel.CreditLoanForm.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        // Each form appends its own fields right after the count. The reader relies on the form's
        // creator consuming exactly what this call produced.
        for (form in data) {
            form.writeToParcel(parcel, flags)
        }
        parcel.writeInt(httpStatus)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewLoanResponse> {
        override fun createFromParcel(parcel: Parcel): NewLoanResponse {
            return NewLoanResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewLoanResponse?> {
            return arrayOfNulls(size)
        }
    }

}

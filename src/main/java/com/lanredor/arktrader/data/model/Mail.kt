/*
 * Carries one broker mail and flattens it into a Parcel so Android components can pass it; the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An internal mail of the broker's mail box.
 */
data class Mail(
    var mailId: Int = 0,
    var mailSubject: String = "",
    var mailBody: String = "",
    var mailDate: String = "",
    var senderUsername: String = "",
    var mailRead: Boolean = false
) : Parcelable {
    /**
     * Each readString must return non-null, or the `!!` throws NullPointerException while the mail
     * is rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mailId)
        parcel.writeString(mailSubject)
        parcel.writeString(mailBody)
        parcel.writeString(mailDate)
        parcel.writeString(senderUsername)
        // Booleans go as 1 or 0; any nonzero int reads back as true.
        parcel.writeInt(if (mailRead) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Mail> {
        override fun createFromParcel(parcel: Parcel): Mail = Mail(parcel)

        override fun newArray(size: Int): Array<Mail?> = arrayOfNulls(size)
    }
}

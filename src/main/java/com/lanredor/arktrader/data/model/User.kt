/*
 * Holds one user account as read from JSON through its SerializedName keys and passed between
 * Android components as a Parcelable, and builds display and sort text from it. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor. fullName feeds
 * accountString, and sortString chooses between them. isSelected is the only mutable field and has
 * no JSON key.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcelable
import android.util.Log

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from removing or renaming the members that the JSON keys and parceling rely
 * on.
 */
@Keep
@Parcelize
data class User(
        @SerializedName("parentId") val parentId: String = "",
        @SerializedName("firstName") val firstName: String = "",
        @SerializedName("lastName") val lastName: String = "",
        @SerializedName("genericPolicyId") val genericPolicyId: String = "",
        @SerializedName("accountId") val accountId: String = "",
        @SerializedName("userType") val userType: String = "",
        @SerializedName("tradingType") val tradingType: Int = 1, // 2 for Physical
        @SerializedName("locked") val locked: Boolean = false,
        @SerializedName("currencyPolicyId") val currencyPolicyId: String = "",
        @SerializedName("userName") val userName: String = "",
        @SerializedName("currencySign") val currencySign: String = "",
        @SerializedName("accountIdPrefix") val accountIdPrefix: String = "",
        @SerializedName("whiteLabel") val whiteLabel: Boolean = false,
        @SerializedName("demo") val demo: Boolean = false,
        @SerializedName("creditLoanPercentage") val creditLoanPercentage: Int = 0,
        @SerializedName("id") val id: String = "",
        @SerializedName("userCurrencyId") val userCurrencyId: String = "",
        @SerializedName("accountType") val accountType: Int = -1,
        var isSelected: Boolean = false,
        @SerializedName("enableCashDelivery") val enableCashDelivery: Boolean = false,
        @SerializedName("enableDepositRequest") val enableDepositRequest: Boolean = false
) : Parcelable {

    fun fullName(): String {
        // When both names are empty, userName is returned as is, so the demo suffix is not added.
        if (firstName.isEmpty() && lastName.isEmpty())
            return userName

        // trim strips the trailing space left when lastName is empty and the leading space when
        // firstName is empty, e.g. "" + "Doe" gives "Doe".
        return "$firstName $lastName${if (demo) " (Demo)" else ""}".trim { it <= ' ' }
    }

    /**
     * For example, prefix "X", accountId "12" and full name "Ann Lee" give "X12: Ann Lee".
     */
    fun accountString() = "$accountIdPrefix$accountId: ${fullName()}"

    fun demoOrLockedAccount(): String {
        Log.e("demoOrLockedAccount", "$demo ${locked}")
        // Flag letters are added in the fixed order D, L, W, C.
        var sub = if (demo) "D" else ""
        sub += if (locked) "L" else ""
        sub += if (whiteLabel) "W" else ""
        sub += if (accountType == 2) "C" else ""

        // toList splits the letters into single characters, so demo and locked give " (D/L)"; no
        // flags give "".
        return if (sub.isNotEmpty()) " (${sub.toList().joinToString("/")})" else ""
    }

    /**
     * userType "2" sorts by name alone, while others sort by prefix and id first; lowercasing
     * makes the order case-insensitive.
     */
    fun sortString() = if (userType == "2") fullName().lowercase() else accountString().lowercase()

    /**
     * Computed on each read rather than stored, so Parcelize does not write it to the parcel.
     */
    val isPhysical: Boolean
        get() = tradingType == 2
}

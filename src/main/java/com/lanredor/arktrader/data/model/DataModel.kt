/*
 * Groups the trading API's request bodies and answer forms as nested data classes, so each gets
 * equals, hashCode, copy and toString from its fields. A class whose every parameter has a default
 * also gets a no-argument constructor on the JVM, which reflection-based JSON tools can use.
 * Classes without defaults must be built with every value. Four forms are Parcelable so they can
 * travel in an Intent or Bundle; each writes and reads its fields by hand in one fixed order.
 */
package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The request bodies of the trading API and the forms its answers carry.
 */
class DataModel {
    /**
     * No defaults, so every field is required when the request is built.
     */
    data class LoginInRequestModel(val username: String, val password: String, val companyName: String, val deviceInfo: String)

    data class EmailVerificationForm(val email: String, val token: String)

    /**
     * All fields default to empty strings, so the no-argument form is blank rather than null.
     */
    data class SignUpForm(val username: String = "", val password: String = "", val email: String = "", val firstName: String = "", val lastName: String = "", val mobile: String = "")

    data class ConfirmPasswordData(val password: String = "", val confirmPassword: String = "", val token: String = "")

    data class DeleteUserModel(val password: String = "")

    data class SendDeviceTokenRequestModel(val deviceToken: String = "")

    data class LocationResponse(val countryCode: String = "", val country: String = "")

    data class TwoFactorForm(val secretCode: String = "", val qrCodeImage: String = "")

    /**
     * Every field is nullable with a null default, so one form can carry only the fields being
     * changed, for example just the three password fields.
     */
    data class UserProfileForm(
        var firstName: String? = null,
        var lastName: String? = null,
        var username: String? = null,
        var mobile: String? = null,
        var country: String? = null,
        var address: String? = null,
        var telephonePass: String? = null,
        var email: String? = null,
        var oldPassword: String? = null,
        var newPassword: String? = null,
        var confirmPassword: String? = null,
        var oldInvestorPassword: String? = null,
        var newInvestorPassword: String? = null,
        var confirmInvestorPassword: String? = null,
        var oldReadOnlyPassword: String? = null,
        var newReadOnlyPassword: String? = null,
        var confirmReadOnlyPassword: String? = null,
        /** Whether the customer may buy in the broker's eSouk shop. */
        var enableESouq: Boolean = false
    )

    /**
     * No defaults, so subject, body and a recipients list are all required.
     */
    data class NewMailForm(val mailBody: String, val mailSubject: String, val recipients: List<String>)

    data class UpdateMailFrom(val mailRead: Boolean, val mailIds: List<Int>)

    /**
     * With emptyList() as the default, a form built without ids still has a list, never null.
     */
    data class DeleteMailRequestForm(val mailIds: List<Int> = emptyList())

    /**
     * Has no defaults: each cart line needs its branch, amount, item, comment and attempt.
     * CheckoutMultiForm sends several lines at once.
     */
    data class CheckoutForm(val branchId: Int, val amount: Int, val soukItemId: Int, val comment: String, val attempt: Int)

    data class CheckoutMultiForm(val checkoutForms: List<CheckoutForm> = emptyList())

    data class NewMarketRequestModel(val userId: String = "", val symbolId: Int = 0, val posType: Int = 1, val amount: Double = 0.0, val comment: String = "")

    /**
     * ticketIDs is a list, so one request can name several positions; with the default empty list
     * it names none.
     */
    data class CloseMarketRequest(val userId: String = "", val ticketIDs: List<Long> = emptyList(), val amount: Double = 0.0)

    data class CloseByHedgeRequest(val userId: String = "", val ticketIDs: List<Long> = emptyList())

    /**
     * Moves one ticket to another user; unlike CloseMarketRequest, it takes a single id.
     */
    data class TransferPositionRequest(val ticketID: Long = 0, val toUserId: String = "", val amount: Double = 0.0)

    data class TransferMoneyForm(val fromUserId: String = "", val toUserId: String = "", val amount: Double = 0.0)

    data class NewEntryOrderRequest(val userId: String = "", val symbolId: Int = 0, val orderType: Int = 1, val amount: Double = 0.0, val price: Double = 0.0, val expiryDate: String = "", val comment: String = "")

    /**
     * Carries no order id, only the new amount, price and expiry.
     */
    data class UpdateEntryForm(val amount: Double = 0.0, val price: Double = 0.0, val expiryDate: String = "")

    data class CancelEntryForm(val orderIds: List<Long> = emptyList())

    data class SlTpOrderRequest(val ticketID: Long = 0, val sl: Double = 0.0, val tp: Double = 0.0)

    data class UpdateSltpForm(val orderId: Long = 0, val price: Double = 0.0)

    data class CancelSltpForm(val orderIds: List<Long> = emptyList())

    data class NewPriceAlertRequestModel(val userId: String = "", val currencyId: Int = 0, val symbolType: Int = 1, val alertConditionType: Int = 1, val price: Double = 0.0)

    data class UpdatePriceAlertRequestModel(val id: Int = 0, val price: Double = 0.0, val enable: Boolean = true)

    data class DeletePriceAlertForm(val ids: List<Int> = emptyList())

    data class NewFreqAlertRequestModel(val userId: String = "", val currencyId: Int = 0, val frequency: Int = 0)

    data class UpdateFreqAlertRequestModel(val id: Int = 0, val frequency: Int = 0, val enable: Boolean = true)

    data class DeleteFreqAlertForm(val ids: List<Int> = emptyList())

    data class NewCashRequestModel(val userId: String = "", val amount: Double = 0.0, val comment: String = "")

    data class UpdateCashRequestModel(val requestId: Long = 0, val amount: Double = 0.0, val comment: String = "")

    data class DeleteCashRequestForm(val requestIds: List<Long> = emptyList())

    data class NewDepositRequestModel(val userId: String = "", val bankId: Int = 0, val amount: Double = 0.0, val comment: String = "")

    data class UpdateDepositRequestModel(val requestId: Long = 0, val bankId: Int = 0, val amount: Double = 0.0, val comment: String = "")

    data class DeleteDepositRequestForm(val requestIds: List<Long> = emptyList())

    data class NewCreditLoanModel(val userId: String = "", val amount: Double = 0.0, val comment: String = "")

    data class UpdateLoanModel(val loanId: Long = 0, val amount: Double = 0.0, val comment: String = "")

    data class DeleteLoanModel(val loanIds: List<Long> = emptyList())

    data class DepositRequestForm(val requestId: Long = 0, val bankId: Int = 0, val amount: Double = 0.0, val comment: String = "") : Parcelable {
        // Reads in the exact order writeToParcel writes: long, int, double, String. The !! turns a
        // null string into a NullPointerException, which writeToParcel cannot produce because
        // comment is non-null.
        constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readInt(), parcel.readDouble(), parcel.readString()!!)

        // A new field must be added here and in the parcel constructor at the same position, or
        // every later read shifts.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(requestId)
            parcel.writeInt(bankId)
            parcel.writeDouble(amount)
            parcel.writeString(comment)
        }

        // 0 because the form holds no file descriptors.
        override fun describeContents(): Int = 0

        // Android looks up a static field named CREATOR, and naming the companion CREATOR makes
        // Kotlin emit that field.
        companion object CREATOR : Parcelable.Creator<DepositRequestForm> {
            override fun createFromParcel(parcel: Parcel) = DepositRequestForm(parcel)
            /**
             * Used when a whole array is unparceled; the slots start as null.
             */
            override fun newArray(size: Int): Array<DepositRequestForm?> = arrayOfNulls(size)
        }
    }

    data class CreditLoanForm(val loanId: Long = 0, val amount: Double = 0.0, val comment: String = "") : Parcelable {
        /**
         * Reads long, double, String, matching the three writes below; unlike DepositRequestForm,
         * there is no bank id.
         */
        constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readDouble(), parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(loanId)
            parcel.writeDouble(amount)
            parcel.writeString(comment)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CreditLoanForm> {
            override fun createFromParcel(parcel: Parcel) = CreditLoanForm(parcel)
            override fun newArray(size: Int): Array<CreditLoanForm?> = arrayOfNulls(size)
        }
    }

    data class EntryOrderForm(val orderId: Long = 0, val symbolId: Int = 0, val orderType: Int = 0, val amount: Double = 0.0, val price: Double = 0.0) : Parcelable {
        /**
         * Two ints come in a row, symbolId then orderType, so swapping their writes would swap the
         * values without any error.
         */
        constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readDouble())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(orderId)
            parcel.writeInt(symbolId)
            parcel.writeInt(orderType)
            parcel.writeDouble(amount)
            parcel.writeDouble(price)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<EntryOrderForm> {
            override fun createFromParcel(parcel: Parcel) = EntryOrderForm(parcel)
            override fun newArray(size: Int): Array<EntryOrderForm?> = arrayOfNulls(size)
        }
    }

    data class FrequentAlertForm(val id: Int = 0, val currencyId: Int = 0, val frequency: Int = 0, val enable: Boolean = true) : Parcelable {
        /**
         * enable travels as an int: 1 for true and 0 for false, and any nonzero value reads back
         * as true.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(currencyId)
            parcel.writeInt(frequency)
            parcel.writeInt(if (enable) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FrequentAlertForm> {
            override fun createFromParcel(parcel: Parcel) = FrequentAlertForm(parcel)
            override fun newArray(size: Int): Array<FrequentAlertForm?> = arrayOfNulls(size)
        }
    }
}

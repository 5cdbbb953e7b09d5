/*
 * Reuses the cash request form, changing only its title, sends the amount and comment as a credit
 * loan request, and then refreshes the loan list.
 */
package com.lanredor.arktrader.view

import com.forextapp.forext.R
import com.lanredor.arktrader.data.model.DataModel
import unnamed.ApiClient
import unnamed.LoanRequestRepository

/** A new credit loan request of the account in use: amount and comment. */
class AddLoanActivity : AddCashRequestActivity() {
    override val requestTitle = R.string.new_loan_request

    /**
     * Called by the inherited submit after the amount check.
     */
    override fun send(accountId: String, amount: Double, comment: String) {
        ApiClient.service.createCreditLoan(DataModel.NewCreditLoanModel(accountId, amount, comment))
            .enqueue(RequestSentCallback(this) { LoanRequestRepository.refresh(null) })
    }
}

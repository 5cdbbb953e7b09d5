/*
 * Builds the list from whatever UserRepository.accountUsers holds when the dialog is created, one
 * row per user's account string; perform() does nothing but dismiss.
 */
package com.lanredor.arktrader.view.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanredor.arktrader.data.repository.UserRepository

/** The logged-in user's accounts in a dialog; perform(), the dialog's button action, closes it. */
class UserListDialogFragment : DialogFragment() {

    /**
     * Runs again whenever the fragment recreates its dialog, so rows show the accounts at that
     * moment; changes made later never reach a dialog already open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(UserRepository.accountUsers.map { it.accountString() }.toTypedArray(), null)
            .create()

    fun perform() {
        dismiss()
    }
}

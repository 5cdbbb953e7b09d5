package com.lanredor.arktrader.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.forextapp.forext.R
import unnamed.ApiClient

/**
 * The base of the app's screens: a progress dialog while a request runs, message and error
 * dialogs, and opening other screens.
 */
open class BaseActivity : AppCompatActivity() {

    private var progressDialog: Dialog? = null

    /** Shows a progress dialog that the user can't dismiss. */
    fun showProgress() {
        if (isFinishing || progressDialog?.isShowing == true) return
        progressDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /** A dialog with the message, titled with the app's name. */
    open fun showError(message: String) {
        hideProgress()
        if (!isFinishing) createMessageDialog(getString(R.string.app_name), message)?.show()
    }

    open fun showMessage(message: String) {
        showError(message)
    }

    /** A message that leads to another screen (action, e.g. "switch_to_history"); here only the message. */
    open fun showMessage(message: String, action: String) {
        showMessage(message)
    }

    /** A message dialog with an OK button, not yet shown. */
    fun createMessageDialog(title: String?, message: String?): Dialog? =
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).create()

    /** Opens another screen; with finishThis, this one closes. */
    @JvmOverloads
    fun openActivity(activityClass: Class<*>, finishThis: Boolean = false) {
        startActivity(Intent(this, activityClass))
        if (finishThis) finish()
    }

    /** Drops the requests still waiting for an answer. */
    fun cancelRequests() {
        ApiClient.cancelRequests()
    }
}

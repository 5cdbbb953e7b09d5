package com.lanredor.arktrader.view

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.forextapp.forext.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/** What every screen of the app shares: messages, a progress dialog, number input and intro hints. */
open class BaseActivity : AppCompatActivity() {
    private var progressDialog: Dialog? = null

    fun showError(message: String) {
        AlertDialog.Builder(this).setTitle(R.string.error).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = Dialog(this).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
            }
        }
        progressDialog?.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    /** Puts the cursor in [editText] for a number (with a decimal point when [decimal]) and opens the keyboard. */
    fun openInput(editText: EditText, decimal: Boolean) {
        editText.inputType = if (decimal) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Shows the intro hint [target]; [onDone] runs once the user has tapped it or dismissed it. */
    fun showTapTarget(target: TapTarget, onDone: () -> Unit) {
        TapTargetView.showFor(this, target, object : TapTargetView.Listener() {
            override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                super.onTargetDismissed(view, userInitiated)
                onDone()
            }
        })
    }

    companion object {
        /** An intro hint over [view] with its title and description. */
        fun createTapTarget(view: View, title: String, description: String): TapTarget =
            TapTarget.forView(view, title, description).cancelable(true).transparentTarget(true)
    }
}

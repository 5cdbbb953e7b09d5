/*
 * Gives every screen the shared helpers it calls: a theme applied before creation, one progress
 * dialog that cannot be cancelled, snackbar and dialog messages, number input, screen and fragment
 * changes, Redis reconnection and tap-target intros. showProgress and hideProgress share one
 * dialog field, so two shows give one wheel and one hide removes it. showMessage ends the loading
 * state before it shows the message.
 */
package com.lanredor.arktrader.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.forextapp.forext.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.snackbar.Snackbar
import com.lanredor.arktrader.data.RedisManager
import unnamed.ApiClient
import unnamed.ThemeApplier

/** The screens' common base: night or day mode, progress, messages, intros (tap targets) and screen changes. */
open class BaseActivity : AppCompatActivity() {

    val tag: String = javaClass.simpleName
    /**
     * The one progress dialog; null when none has been shown or after hideProgress.
     */
    private var progressDialog: Dialog? = null

    /** Every screen in night or day mode, as the setting says. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so the views built afterwards use it.
        ThemeApplier.apply(this)
        super.onCreate(savedInstanceState)
    }

    /** A progress wheel over the screen, which the user cannot dismiss. */
    fun showProgress() {
        // A second call while the wheel shows does nothing, so the dialog already showing is never
        // replaced.
        if (progressDialog?.isShowing == true) return
        progressDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(false)
            // The transparent background leaves only the wheel visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
    }

    fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showLoading() = showProgress()

    /** Ends a request's loading state: the progress goes and the screen takes touches again. */
    fun hideLoading() {
        hideProgress()
        // Clears the window's no-touch flag; clearing it when it is not set changes nothing.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /** A request's answer for the user: the loading state ends and the message shows. */
    open fun showMessage(message: String) {
        hideLoading()
        // Anchored to the activity's content view.
        Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG).show()
    }

    /** A message that leads to another screen (action, e.g. "switch_to_history"); here only the message. */
    open fun showMessage(message: String, action: String) {
        showMessage(message)
    }

    open fun showError(message: String) {
        createMessageDialog(getString(R.string.error), message)?.show()
    }

    fun createMessageDialog(title: String?, message: String?): Dialog? =
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).create()

    fun hideKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Puts the cursor in [editText] for a number (with a decimal point when [decimal]) and opens the keyboard. */
    fun openInput(editText: EditText, decimal: Boolean) {
        // The decimal flag is added to the number class, so "1.5" can be typed only when decimal
        // is true.
        editText.inputType = if (decimal) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // The cursor goes after the existing text.
        editText.setSelection(editText.text.length)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmOverloads
    fun openActivity(activityClass: Class<*>, finish: Boolean = false) {
        startActivity(Intent(this, activityClass))
        // Finishing after starting the next screen takes this one off the back stack.
        if (finish) finish()
    }

    fun launchActivity(activityClass: Class<*>, finish: Boolean) = openActivity(activityClass, finish)

    /**
     * Opens what the login screen offers besides logging in: registration (RegisterActivity), or
     * over [activity] the broker list (MODE_SELECT_SERVER) or the real-account page (LoginFragment).
     */
    fun startMainActivity(activity: BaseActivity, mode: Int) {
        // Registration opens an activity; any other mode adds a LoginFragment over the activity's
        // whole content, on the back stack, so Back removes it again.
        if (mode == LoginFragment.REGISTRATION) {
            activity.openActivity(RegisterActivity::class.java)
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LoginFragment.newInstance(mode))
            .addToBackStack(null)
            .commit()
    }

    /** Drops the requests still waiting for an answer. */
    fun cancelRequests() {
        ApiClient.cancelRequests()
    }

    /** Subscribes to the broker's Redis channels afresh. */
    fun restartConnection() {
        // Unsubscribing first means the new connection starts with no earlier subscriptions.
        RedisManager.unsubscribeAll()
        RedisManager.connect()
    }

    /** Shows [fragment] in the container in place of [current]; showing the one in place does nothing. */
    fun replaceFragment(fragment: Fragment, current: Fragment?) {
        // Replacing with the same added fragment does nothing; commitAllowingStateLoss lets the
        // change go through even after the state is saved, at the cost of losing it if the
        // activity is recreated.
        if (fragment === current && fragment.isAdded) return
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    fun createSelectServerIntro(view: View, title: String, description: String): TapTarget? =
        createTapTarget(view, title, description)

    fun showIntro(target: TapTarget, onDone: () -> Unit) = showTapTarget(target, onDone)

    /** Shows the intro [target]; [onDone] runs once the user has tapped or dismissed it. */
    fun showTapTarget(target: TapTarget, onDone: () -> Unit) {
        TapTargetView.showFor(this, target, object : TapTargetView.Listener() {
            override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                onDone()
            }
        })
    }

    companion object {
        const val MODE_SELECT_SERVER = 0

        /**
         * The target is cancelable, so a tap outside dismisses it, and transparent, so the view
         * under it stays visible.
         */
        @JvmStatic
        fun createTapTarget(view: View, title: String, description: String): TapTarget =
            TapTarget.forView(view, title, description).cancelable(true).transparentTarget(true)
    }
}

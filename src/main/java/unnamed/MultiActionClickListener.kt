/*
 * Routes a click to one of fourteen numbered handlers or to a fallback, chosen by the action code
 * fixed at construction. Each handler casts the stored target to the type it expects, so pairing
 * an action with the wrong target throws ClassCastException on click. Most handlers read input
 * from the target's view binding and check it. On bad input they show an error through the target;
 * otherwise they show progress and pass a form to ApiClient.service or SouqCart, along with a
 * callback object built around the target. Other branches toggle or clear a view, dismiss a
 * dialog, delegate to the target, or post an app update request. Nothing is kept between clicks
 * beyond the two constructor fields; shared state lives in objects such as SouqCart, BranchCache
 * and AppData.store.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppData
import com.lanredor.arktrader.data.model.DataModel.CheckoutForm
import com.lanredor.arktrader.data.model.DataModel.NewMailForm
import com.lanredor.arktrader.data.model.DataModel.UserProfileForm
import com.lanredor.arktrader.view.AddDepositRequestActivity
import com.lanredor.arktrader.view.ChangePasswordActivity
import com.lanredor.arktrader.view.ChangePasswordCallback
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.ESoukCartActivity
import com.lanredor.arktrader.view.MailComposerActivity
import com.lanredor.arktrader.view.ProfileActivity
import com.lanredor.arktrader.view.RegisterActivity
import com.lanredor.arktrader.view.fragment.UserListDialogFragment
import com.forextapp.forext.R
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.InstallErrorCode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import retrofit2.Call

// One listener for many screens: the action code picks which target handles the click.
class MultiActionClickListener(val target: Any, val action: Int): View.OnClickListener {

    /**
     * The action is a val, so a given listener runs the same branch on every click; any code
     * outside 0 to 13 falls to the final branch.
     */
    override fun onClick(v: View) { when (action) {
        0 -> {
            val host = target as AddDepositRequestActivity
            val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The secret field's current text goes on the system clipboard as plain text labelled
            // "secret", and a short toast then confirms the copy.
            val clip = ClipData.newPlainText("secret", host.binding.secretText.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                ATraderApp.context,
                host.getString(R.string.bank_copied),
                Toast.LENGTH_SHORT
            ).show()
        }

        1 -> {
            val host = target as ChangePasswordActivity
            // Checks run top to bottom and stop at the first failure, so one error shows per
            // click; the match check compares the new and confirm strings exactly, with no
            // trimming.
            when {

                host.binding.currentPassword.text.isEmpty() -> host.showError(host.getString(R.string.error_current_password))
                host.binding.newPassword.text.isEmpty() -> host.showError(host.getString(R.string.error_new_password))
                host.binding.confirmPassword.text.isEmpty() -> host.showError(host. getString(R.string.error_confirm_password))
                !host.binding.newPassword.text.toString().equals(host.binding.confirmPassword.text.toString()) -> host.showError(host.getString(R.string.error_confirm_does_not_match))

                else -> {

                    host.showProgress()
                    // A boxed boolean is handed to ChangePasswordCallback so it can tell which
                    // password kind was sent; it stays true only when the login radio button is
                    // checked.
                    val isLoginRole = Ref.BooleanRef()
                    isLoginRole.element = true
                    var form: UserProfileForm
                    if (host.binding.roleGroup.checkedRadioButtonId == R.id.rLogin) {

                        form = UserProfileForm(
                            oldPassword = host.binding.currentPassword.text.toString(),
                            newPassword = host.binding.newPassword.text.toString(),
                            confirmPassword = host.binding.confirmPassword.text.toString()
                        )
                    } else if (host.binding.roleGroup.checkedRadioButtonId == R.id.rInvestor) {
                        isLoginRole.element = false
                        form = UserProfileForm(
                            oldInvestorPassword = host.binding.currentPassword.text.toString(),
                            newInvestorPassword = host.binding.newPassword.text.toString(),
                            confirmInvestorPassword = host.binding.confirmPassword.text.toString()
                        )
                    } else {
                        // Any other checked id lands here, including the -1 a RadioGroup reports
                        // when nothing is checked, and fills the read-only password fields.
                        isLoginRole.element = false
                        form = UserProfileForm(
                            oldReadOnlyPassword = host.binding.currentPassword.text.toString(),
                            newReadOnlyPassword = host.binding.newPassword.text.toString(),
                            confirmReadOnlyPassword = host.binding.confirmPassword.text.toString()
                        )
                    }
                    // Progress was shown before this call; the request runs asynchronously and its
                    // callback receives the activity and the role flag.
                    ApiClient.service.updateProfile(form)
                        .enqueue(ChangePasswordCallback(host, isLoginRole))
                }
            }
        }
        2 -> {
            val host = target as SearchFieldHolder
            // A missing input makes the click do nothing; otherwise the text is cleared first, so
            // refresh runs against the empty field.
            if (host.input != null) {
                host.input?.text?.clear()
                host.refresh()
            }
        }
        3 -> {
            val host =target as DoTradeActivity

            // Only the loading overlay is hidden; nothing else on the trade screen changes.
            host.binding.loadingView.visibility = View.GONE

        }

        4 -> {
            val host =target as FragmentActionHandler

            // All work is delegated to the target's perform method.
            host.perform()
        }

        5 -> {
            val host = target as ESoukCartActivity

            val items = SouqCart.items
            // An empty cart only shows a message and sends no request.
            if (items.size == 0) {
                host.showMessage(ATraderApp.context.getString(R.string.cart_empty))
            } else {
                val list = ArrayList<CheckoutForm>()
                for (item in items) {
                    // selectedBranch indexes the item's branches as the picker lists them (BranchCache
                    // order), so an index out of range throws here before any request goes out.
                    val branch = BranchCache.branches.filter { item.availableBranchesId.contains(it.id) }[item.selectedBranch].id
                    val amount = item.itemCount
                    val id = item.id
                    // Every form carries the next attempt number: with host.attempt at 1, each
                    // item is sent with attempt 2.
                    val attempt = host.attempt + 1
                    list.add(CheckoutForm(branch, amount, id, "Checkout", attempt))
                }
                // The pending-refresh setting is written only when the store is ready and this is
                // attempt 1; on later attempts it is left as it is.
                if (AppData.store.isReady())
                    if (host.attempt == 1)
                        AppData.store.settings().pendingRefresh = true
                host.showProgress()
                // One checkout call sends all items together, and the ProxyHolder wrapping the
                // activity receives the result.
                SouqCart.checkout(
                    list,
                    ProxyHolder(host, 24)
                )
            }

        }

        6 -> {
            // The bare cast works as a smart cast, so target is used as CartCheckoutPresenter from
            // here on.
            target as CartCheckoutPresenter

            val items = SouqCart.items
            if (items.size == 0) {

                target.showMessage(
                    ATraderApp.context.getString(R.string.cart_empty)
                )
            } else {
                val list = ArrayList<CheckoutForm>()
                for (item in items) {
                    // Same branch lookup as action 5: if an item allows three cached branches and
                    // selectedBranch is 2, the id of the third one in cache order is sent.
                    val branch = BranchCache.branches.filter { item.availableBranchesId.contains(it.id) }[item.selectedBranch].id
                    val amount = item.itemCount
                    val id = item.id
                    val attempt = target.attempt + 1
                    list.add(CheckoutForm(branch, amount, id, "Checkout", attempt))
                }
                if (AppData.store.isReady())
                    if (target.attempt == 1)
                        AppData.store.settings().pendingRefresh = true
                // Progress appears on the app's main activity, not on the presenter; the !! throws
                // NullPointerException when ATraderApp.mainActivity is null.
                ATraderApp.mainActivity!!.showProgress()
                SouqCart.checkout(
                    list,
                    MultiCallbackHandler(target, 26)
                )
            }

        }


        7 -> {
            // Dismisses the dialog passed as target.
            val host = target as Dialog?
            host?.dismiss()
        }


        8 -> {
            // The holder's task supplies the context, whose package name names the app to update,
            // and the manager whose service binder carries the request.
            val task = (target as UpdateTaskHolder).task
            val packageName = task.context.packageName
            val manager = task.manager
            val binder = manager.service
            if (binder == null)
                {
                    // Without the update service the failure is only logged and handed to an unobserved task
                    val logger = UpdateService.logger
                    // The error message is formatted and written only when the PlayCore tag is
                    // loggable at ERROR level.
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.format(logger.prefix, "onError(%d)", InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND))
                    }
                    val exception = InstallException(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND)
                    TaskSource().setException(exception)
                }
            else {
                // The package name is logged before the request is built.
                UpdateService.logger.debug("completeUpdate(%s)", packageName)

                val result = TaskResult()
                val request = UpdateRunnable(manager, result, result, packageName, 1)
                // The same TaskResult is passed twice to each runnable. The inner runnable holds
                // the manager and package name and is wrapped in a second runnable posted to the
                // binder's handler, so onClick returns without waiting.
                binder.handler().post(UpdateRunnable(binder, result, result, request, 2))
            }


        }

        9 -> {
            val host = target as MailComposerActivity

            val textRecipients =
                host.binding.recipients.text.toString().split(",".toRegex())
                    .toTypedArray()
            val otherRecipients = ArrayList<String>()
            otherRecipients.addAll(textRecipients)
            val recipients = ArrayList(otherRecipients)
            // An empty field splits into a single empty string, which would count as one
            // recipient; clearing the list lets the size check below catch a blank field.
            if (host.binding.recipients.length() == 0) {
                recipients.clear()
            }
            // Recipients, subject and content are checked in that order, and only the first
            // missing one is reported.
            if (recipients.size == 0) {
                host.showError(host.getString(R.string.composer_error_recipients))
            } else if (host.binding.subject.length() == 0) {
                host.showError(host.getString(R.string.composer_error_subject))
            } else if (host.binding.content.length() == 0) {
                host.showError(host.getString(R.string.composer_error_content))
            } else {
                val subject = host.binding.subject.text.toString()
                val unescaped = host.binding.content.text.toString()
                // Escape the body as HTML; every second space of a run becomes &nbsp;
                val escaped = StringBuilder()
                // A tab becomes three non-breaking spaces separated by ordinary spaces.
                val tab = "&nbsp; &nbsp; &nbsp;"
                // Traced for "a   b" with three spaces: the first space is appended, the second
                // becomes &nbsp;, and the third is appended again, giving "a &nbsp; b".
                var lastWasBlank = false
                for ((index, c) in unescaped.toCharArray().withIndex()) {
                    // A lone space sets the flag and falls through to be appended as is. The
                    // second space of a pair emits &nbsp; and resets the flag, so the pattern
                    // restarts.
                    if (c == ' ') {
                        if (lastWasBlank) {
                            escaped.append("&nbsp;")
                            lastWasBlank = false
                            continue
                        }
                        lastWasBlank = true
                    } else {
                        lastWasBlank = false
                    }
                    // Tabs, newlines and the four HTML-special characters are mapped before the
                    // ASCII check, so a typed & becomes &amp; instead of passing through.
                    if (c == '\t') {
                        escaped.append(tab)
                    } else if (c == '\n') {
                        escaped.append("<br>")
                    } else if (c == '"') {
                        escaped.append("&quot;")
                    } else if (c == '&') {
                        escaped.append("&amp;")
                    } else if (c == '<') {
                        escaped.append("&lt;")
                    } else if (c == '>') {
                        escaped.append("&gt;")
                    } else if (c.code < 0x80) {
                        escaped.append(c)
                    } else if (!c.isHighSurrogate()) {
                        // A character outside the BMP is one entity of its code point, written at its second half
                        escaped.append("&#")
                        // For a BMP character such as é at index 4, codePointBefore(text, 5)
                        // returns 233 and "&#233;" is written; a high surrogate writes nothing at
                        // its own index.
                        escaped.append(Character.codePointBefore(unescaped, index + 1))
                        escaped.append(";")
                    }
                }
                val content = escaped.toString()
                host.showProgress()
                // The form carries the escaped HTML body, the raw subject and the recipient list.
                val mail = NewMailForm(content, subject, recipients)
                (ApiClient.service.createMail(mail) as Call<Any>).enqueue(
                    MultiCallback(host, 2)
                )
            }
        }

        10 -> {
            val host = target as ActionDialog


            // The dialog closes before the range is computed and applied.
            host.dismiss()

            val pattern = "yyyy-MM-dd HH:mm:ss"
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale; times use the
            // device's default time zone.
            val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
            val currentDate = sdf.format(Date())
            val c = Calendar.getInstance()
            // Worked through: the calendar moves 3000 days back for the start, then 3001 days
            // forward, ending one day after now, so the range covers 3001 days up to tomorrow.
            c.add(Calendar.DATE, -3000)
            val startDate = sdf.format(c.time)
            c.add(Calendar.DATE, 3001)
            val endDate = sdf.format(c.time)
            DateRangeHelper.applyRange(startDate, endDate)

        }

        11 -> {
            val host = target as PasswordToggleHolder

            if (host.passwordField != null) {
                // The caret position is read before the transformation changes and restored
                // afterwards, so the cursor stays where the user left it.
                val cursorPosition = host.passwordField!!.selectionEnd
                if (host.passwordField?.transformationMethod is PasswordTransformationMethod) {
                    host.passwordField?.transformationMethod = null
                } else {
                    host.passwordField?.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // selectionEnd is -1 when the field has no selection, and in that case nothing is
                // restored.
                if (cursorPosition >= 0) {
                    host.passwordField?.setSelection(cursorPosition)
                }
                // The holder refreshes after every toggle, whichever way it went.
                host.refresh()
            }

        }

        12 -> {
            val host =target as ProfileActivity


            when {
                // Only full name and user name are required; the ?.isEmpty() == true form treats a
                // null text as not empty.
                host.binding.fullName.text?.isEmpty() == true -> host.showError(host.getString(R.string.error_req_FullName))
                host.binding.userName.text?.isEmpty() == true -> host.showError(host.getString(R.string.error_req_UserName))

                else -> {
                    // editForm starts blank and receives only fields that differ from the loaded
                    // profile, so the request carries just the changes.
                    var editForm = UserProfileForm()
                    var hasModifiedFields = 0
                    // A field is compared only when the loaded profile has a non-null value for
                    // it, and if profileForm is null every check is skipped. Example: a stored
                    // firstName of "Ann" against a typed "Anna" sets editForm.firstName to "Anna"
                    // and the flag to 1.
                    if (host.profileForm?.firstName != null) {
                        if (!host.profileForm?.firstName.equals(
                                host.binding.fullName.text.toString()
                            )
                        ) {
                            editForm.firstName = host.binding.fullName.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (host.profileForm?.lastName != null) {
                        if (!host.profileForm?.lastName.equals(
                                host.binding.lastName.text.toString()
                            )
                        ) {
                            editForm.lastName = host.binding.lastName.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (host.profileForm?.username != null) {
                        if (!host.profileForm?.username.equals(
                                host.binding.userName.text.toString()
                            )
                        ) {
                            editForm.username = host.binding.userName.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (host.profileForm?.mobile != null) {
                        if (!host.profileForm?.mobile.equals(
                                host.binding.mobile.text.toString()
                            )
                        ) {
                            editForm.mobile = host.binding.mobile.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (host.profileForm?.country != null) {
                        // Country is compared with the name the country picker currently shows,
                        // not with a text field.
                        if (!host.profileForm?.country.equals(
                                host.binding.ccp.selectedCountryName.toString()
                            )
                        ) {
                            editForm.country =
                                host.binding.ccp.selectedCountryName.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (host.profileForm?.address != null) {
                        if (!host.profileForm?.address.equals(
                                host.binding.address.text.toString()
                            )
                        ) {
                            editForm.address = host.binding.address.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (host.profileForm?.telephonePass != null) {
                        if (!host.profileForm?.telephonePass.equals(
                                host.binding.telephonePass.text.toString()
                            )
                        ) {
                            editForm.telephonePass = host.binding.telephonePass.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (host.profileForm?.email != null) {
                        if (!host.profileForm?.email.equals(
                                host.binding.email.text.toString()
                            )
                        ) {
                            editForm.email = host.binding.email.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    // With no changed field, no request is sent and an error explains why.
                    if (hasModifiedFields == 1) {
                        ApiClient.service.updateProfile(editForm).enqueue(
                            MultiModeHandler(host, 12)
                        )


                    } else {
                        host.showError(host.getString(R.string.noformFieldModified))
                    }
                }
            }


        }

        13 -> {
            val host =target as RegisterActivity

            val parent = host.findViewById<ViewGroup>(android.R.id.content)
            val dialogBinding =
                (ChangePasswordBinding.inflate(
                    host.layoutInflater,
                ))
            val builder = AlertDialog.Builder(host)
            builder.setView(dialogBinding.root)
            // The dialog is created before the buttons are wired, so the change-password listener
            // can be handed it.
            val dialog = builder.create()

            // A local extension on the binding wires both dialog buttons against this host and
            // dialog.
            fun ChangePasswordBinding.handle()
            {
                backButton.setOnClickListener(ClickHandler(14,this,host))
                changePassword.setOnClickListener(DialogButtonClickListener(this,host,dialog,7))
            }
            dialogBinding.handle()

            dialog.show()


        }
        else -> {

            // Every unmatched action code lands here, so the target must be a
            // UserListDialogFragment or the cast throws.
            val dialogFragment = target as UserListDialogFragment
            dialogFragment.perform()
        }

    }

    }

}

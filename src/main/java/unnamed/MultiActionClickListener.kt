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
import android.widget.EditText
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import retrofit2.Call

// One listener for many screens: the action code picks which target handles the click.
class MultiActionClickListener(val target: Any, val action: Int): View.OnClickListener {

    /**
     * The action code decides how target is cast, so a target of the wrong type for its code
     * throws ClassCastException on the first click.
     */
    override fun onClick(v: View) { when (action) {
        0 -> {
            val i = target as AddDepositRequestActivity
            val clipboard = i.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The text goes to the clipboard under the label "secret"; the Toast only confirms
            // that it was copied.
            val clip = ClipData.newPlainText("secret", i.binding.secretText.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                ATraderApp.context,
                i.getString(R.string.bank_copied),
                Toast.LENGTH_SHORT
            ).show()
        }

        1 -> {
            val i = target as ChangePasswordActivity
            when {

                i.binding.currentPassword.text.isEmpty() -> i.showError(i.getString(R.string.error_current_password))
                i.binding.newPassword.text.isEmpty() -> i.showError(i.getString(R.string.error_new_password))
                i.binding.confirmPassword.text.isEmpty() -> i.showError(i. getString(R.string.error_confirm_password))
                // Both sides are turned into String first, because the Editable objects themselves
                // are not compared by content.
                !i.binding.newPassword.text.toString().equals(i.binding.confirmPassword.text.toString()) -> i.showError(i.getString(R.string.error_confirm_does_not_match))

                else -> {

                    // Progress is shown before the request is queued, since the request completes
                    // asynchronously through ChangePasswordCallback.
                    i.showProgress()
                    // This flag stays true only when the login role is checked; the investor and
                    // read-only branches clear it before ChangePasswordCallback receives it.
                    val future = Ref.BooleanRef()
                    future.element = true
                    var form: UserProfileForm
                    // Whichever radio button is checked picks which trio of UserProfileForm fields
                    // carries the passwords; any role other than login or investor falls through
                    // to the read-only fields.
                    if (i.binding.roleGroup.checkedRadioButtonId == R.id.rLogin) {

                        form = UserProfileForm(
                            oldPassword = i.binding.currentPassword.text.toString(),
                            newPassword = i.binding.newPassword.text.toString(),
                            confirmPassword = i.binding.confirmPassword.text.toString()
                        )
                    } else if (i.binding.roleGroup.checkedRadioButtonId == R.id.rInvestor) {
                        future.element = false
                        form = UserProfileForm(
                            oldInvestorPassword = i.binding.currentPassword.text.toString(),
                            newInvestorPassword = i.binding.newPassword.text.toString(),
                            confirmInvestorPassword = i.binding.confirmPassword.text.toString()
                        )
                    } else {
                        future.element = false
                        form = UserProfileForm(
                            oldReadOnlyPassword = i.binding.currentPassword.text.toString(),
                            newReadOnlyPassword = i.binding.newPassword.text.toString(),
                            confirmReadOnlyPassword = i.binding.confirmPassword.text.toString()
                        )
                    }
                    ApiClient.service.updateProfile(form)
                        .enqueue(ChangePasswordCallback(i, future))
                }
            }
        }
        2 -> {
            val i = target as SearchFieldHolder
            // If the holder has no input field, nothing is cleared and refresh is skipped.
            if (i.input != null) {
                i.input?.text?.clear()
                i.refresh()
            }
        }
        3 -> {
            val i =target as DoTradeActivity

            i.binding.loadingView.visibility = View.GONE

        }

        4 -> {
            val i =target as FragmentActionHandler

            i.perform()
        }

        5 -> {
            val i = target as ESoukCartActivity

            // An empty cart only shows a message; no checkout request is sent.
            val items = SouqCart.items
            if (items.size == 0) {
                i.showMessage(ATraderApp.context.getString(R.string.cart_empty))
            } else {
                val list = ArrayList<CheckoutForm>()
                for (item in items) {
                    // selectedBranch indexes the item's branches as the picker lists them (BranchCache
                    // order), so an index out of range throws here before any request goes out.
                    val branch = BranchCache.branches.filter { item.availableBranchesId.contains(it.id) }[item.selectedBranch].id
                    val amount = item.itemCount
                    val id = item.id
                    // Every item in one checkout carries the same value, one more than the
                    // holder's current attempt.
                    val attempt = i.attempt + 1
                    list.add(CheckoutForm(branch, amount, id, "Checkout", attempt))
                }
                // pendingRefresh is set only when the store is ready and attempt is exactly 1.
                if (AppData.store.isReady())
                    if (i.attempt == 1)
                        AppData.store.settings().pendingRefresh = true
                // Progress is shown on the cart activity here, while action 6 shows it on the main
                // activity.
                i.showProgress()
                SouqCart.checkout(
                    list,
                    ProxyHolder(i, 24)
                )
            }

        }

        6 -> {
            target as CartCheckoutPresenter

            val items = SouqCart.items
            if (items.size == 0) {

                target.showMessage(
                    ATraderApp.context.getString(R.string.cart_empty)
                )
            } else {
                val list = ArrayList<CheckoutForm>()
                for (item in items) {
                    val branch = BranchCache.branches.filter { item.availableBranchesId.contains(it.id) }[item.selectedBranch].id
                    val amount = item.itemCount
                    val id = item.id
                    val attempt = target.attempt + 1
                    list.add(CheckoutForm(branch, amount, id, "Checkout", attempt))
                }
                if (AppData.store.isReady())
                    if (target.attempt == 1)
                        AppData.store.settings().pendingRefresh = true
                ATraderApp.mainActivity!!.showProgress()
                SouqCart.checkout(
                    list,
                    MultiCallbackHandler(target, 26)
                )
            }

        }


        7 -> {
            // The cast is nullable, so a null target makes the click a no-op.
            val i = target as Dialog?
            i?.dismiss()
        }


        8 -> {
            val i = (target as UpdateTaskHolder).task
            val packageName = i.context.packageName
            val manager = i.manager
            val binder = manager.service
            // With no bound service the click ends in the error branch, and no update is
            // requested.
            if (binder == null)
                {
                    // Without the update service the failure is only logged and handed to an unobserved task
                    val logger = UpdateService.logger
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.format(logger.prefix, "onError(%d)", -9))
                    }
                    val exception = InstallException(-9)
                    TaskSource().setException(exception)
                }
            else {
                UpdateService.logger.debug("completeUpdate(%s)", packageName)

                val result = TaskResult()
                // The inner runnable wraps the manager and package name. The outer one carries it
                // onto the service handler's thread.
                val request = UpdateRunnable(manager, result, result, packageName, 1)
                binder.handler().post(UpdateRunnable(binder, result, result, request, 2))
            }


        }

        9 -> {
            val i = target as MailComposerActivity

            val textRecipients =
                (i.binding.recipients as EditText).text.toString().split(",".toRegex())
                    .toTypedArray()
            val otherRecipients = ArrayList<String>()
            otherRecipients.addAll(textRecipients)
            val recipients = ArrayList(otherRecipients)
            // Splitting an empty string still yields one empty entry, so the list is cleared here
            // for the empty-recipient check to fire. Only a fully empty field counts as no
            // recipients; empty pieces between commas are kept.
            if (i.binding.recipients.length() == 0) {
                recipients.clear()
            }
            if (recipients.size == 0) {
                i.showError(i.getString(R.string.composer_error_recipients))
            } else if (i.binding.subject.length() == 0) {
                i.showError(i.getString(R.string.composer_error_subject))
            } else if (i.binding.content.length() == 0) {
                i.showError(i.getString(R.string.composer_error_content))
            } else {
                val subject = (i.binding.subject as EditText).text.toString()
                val unescaped = i.binding.content.text.toString()
                // Escape the body as HTML; every second space of a run becomes &nbsp;
                val tNew = StringBuilder()
                val tab = "&nbsp; &nbsp; &nbsp;"
                var lastWasBlank = false
                for ((k, c) in unescaped.toCharArray().withIndex()) {
                    // A lone space sets the flag and falls through to be appended as is. The
                    // second space of a pair emits &nbsp; and resets the flag, so the pattern
                    // restarts.
                    if (c == ' ') {
                        if (lastWasBlank) {
                            tNew.append("&nbsp;")
                            lastWasBlank = false
                            continue
                        }
                        lastWasBlank = true
                    } else {
                        lastWasBlank = false
                    }
                    // Any character other than a space clears the flag first. A tab therefore
                    // always starts a fresh run after it.
                    if (c == '\t') {
                        tNew.append(tab)
                    } else if (c == '\n') {
                        tNew.append("<br>")
                    } else if (c == '"') {
                        tNew.append("&quot;")
                    } else if (c == '&') {
                        tNew.append("&amp;")
                    } else if (c == '<') {
                        tNew.append("&lt;")
                    } else if (c == '>') {
                        tNew.append("&gt;")
                    } else if (c.code < 0x80) {
                        tNew.append(c)
                    } else if (!c.isHighSurrogate()) {
                        // A character outside the BMP is one entity of its code point, written at its second half
                        tNew.append("&#")
                        tNew.append(Character.codePointBefore(unescaped, k + 1))
                        tNew.append(";")
                    }
                }
                val content = tNew.toString()
                i.showProgress()
                val mail = NewMailForm(content, subject, recipients)
                (ApiClient.service.createMail(mail) as Call<Any>).enqueue(
                    MultiCallback(i, 2)
                )
            }
        }

        10 -> {
            val i = target as ActionDialog


            i.dismiss()

            val pattern = "yyyy-MM-dd HH:mm:ss"
            val sdf = SimpleDateFormat(pattern, Locale.ENGLISH)
            val currentDate = sdf.format(Date())
            val c = Calendar.getInstance()
            // The range runs from 3000 days before now to 3000 + 1 days later. That lands one day
            // after the current date, so today is fully inside the range.
            c.add(Calendar.DATE, -3000)
            val startDate = sdf.format(c.time)
            c.add(Calendar.DATE, 3001)
            val endDate = sdf.format(c.time)
            DateRangeHelper.applyRange(startDate, endDate)

        }

        11 -> {
            val i = target as PasswordToggleHolder

            if (i.passwordField != null) {
                // selectionEnd is taken before the transformation method is swapped, so the cursor
                // can be put back afterwards. A value of -1 means there is no selection, and
                // nothing is restored.
                val cursorPosition = i.passwordField!!.selectionEnd
                // This toggles between masked and plain text. A null transformation method shows
                // the raw characters.
                if (i.passwordField?.transformationMethod is PasswordTransformationMethod) {
                    i.passwordField?.transformationMethod = null
                } else {
                    i.passwordField?.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                if (cursorPosition >= 0) {
                    i.passwordField?.setSelection(cursorPosition)
                }
                i.refresh()
            }

        }

        12 -> {
            val i =target as ProfileActivity


            when {
                // With ?. and == true, a null text skips this check and only an empty one is
                // rejected.
                i.binding.fullName.text?.isEmpty() == true -> i.showError(i.getString(R.string.error_req_FullName))
                i.binding.userName.text?.isEmpty() == true -> i.showError(i.getString(R.string.error_req_UserName))

                else -> {
                    var editForm = UserProfileForm()
                    var hasModifiedFields = 0
                    // A field is sent only when its stored value is non-null and differs from the
                    // screen. A stored null means that field is never sent, even if the user typed
                    // into it.
                    if (i.profileForm?.firstName != null) {
                        if (!i.profileForm?.firstName.equals(
                                i.binding.fullName.text.toString()
                            )
                        ) {
                            editForm.firstName = i.binding.fullName.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (i.profileForm?.lastName != null) {
                        if (!i.profileForm?.lastName.equals(
                                i.binding.lastName.text.toString()
                            )
                        ) {
                            editForm.lastName = i.binding.lastName.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (i.profileForm?.username != null) {
                        if (!i.profileForm?.username.equals(
                                i.binding.userName.text.toString()
                            )
                        ) {
                            editForm.username = i.binding.userName.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (i.profileForm?.mobile != null) {
                        if (!i.profileForm?.mobile.equals(
                                i.binding.mobile.text.toString()
                            )
                        ) {
                            editForm.mobile = i.binding.mobile.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (i.profileForm?.country != null) {
                        if (!i.profileForm?.country.equals(
                                i.binding.ccp.selectedCountryName.toString()
                            )
                        ) {
                            editForm.country =
                                i.binding.ccp.selectedCountryName.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (i.profileForm?.address != null) {
                        if (!i.profileForm?.address.equals(
                                i.binding.address.text.toString()
                            )
                        ) {
                            editForm.address = i.binding.address.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (i.profileForm?.telephonePass != null) {
                        if (!i.profileForm?.telephonePass.equals(
                                i.binding.telephonePass.text.toString()
                            )
                        ) {
                            editForm.telephonePass = i.binding.telephonePass.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    if (i.profileForm?.email != null) {
                        if (!i.profileForm?.email.equals(
                                i.binding.email.text.toString()
                            )
                        ) {
                            editForm.email = i.binding.email.text.toString()
                            hasModifiedFields = 1
                        }
                    }
                    // If nothing differs, no request is made and the user sees an error instead.
                    if (hasModifiedFields == 1) {
                        ApiClient.service.updateProfile(editForm).enqueue(
                            MultiModeHandler(i, 12)
                        )


                    } else {
                        i.showError(i.getString(R.string.noformFieldModified))
                    }
                }
            }


        }

        13 -> {
            val i =target as RegisterActivity

            val parent = i.findViewById<ViewGroup>(android.R.id.content)
            val resetPasswordBinding =
                (ChangePasswordBinding.inflate(
                    i.layoutInflater,
                ))
            val builder = AlertDialog.Builder(i)
            builder.setView(resetPasswordBinding.root)
            val dialog = builder.create()

            // This local extension wires the dialog's two buttons. It captures dialog so the
            // change-password listener can act on it.
            fun ChangePasswordBinding.handle()
            {
                // The back button and the change-password button use different listener types with
                // their own action codes, 14 and 7.
                backButton.setOnClickListener(ClickHandler(14,this,i))
                changePassword.setOnClickListener(DialogButtonClickListener(this,i,dialog,7))
            }
            resetPasswordBinding.handle()

            dialog.show()


        }
        else -> {

            // Every code not matched above is treated as a UserListDialogFragment.
            val ufd = target as UserListDialogFragment
            ufd.perform()
        }

    }

    }

}

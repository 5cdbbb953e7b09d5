/*
 * Click and cancel listeners for dialogs: the show-all-mail option, and copying, verifying and
 * cancelling in the two-factor set-up. The verify button posts the code, turns the stored
 * two-factor flag on when the reply is 200 or 201, and refreshes the security screen. Cancelling
 * also refreshes the screen, so it always shows the current state.
 */
package unnamed

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.fragment.SecurityFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The "show all mail" row of the mail options: closes them and lists every mail again. */
class SingleTargetClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as Dialog).dismiss()
        // A new list copied from the repository, so observers get the full list rather than a
        // filtered one.
        MailListHolder.mailLiveData.setValue(ArrayList(MessagesRepository.messages))
    }
}

/** The copy button of the two-factor set-up: copies the secret code. */
class TripleTargetClickListener(
    val activity: BaseActivity,
    val binding: SetupTwoFactorBinding,
    val fragment: SecurityFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip takes the code as the text view shows it at the time of the click.
        clipboard.setPrimaryClip(ClipData.newPlainText("secret", binding.tvSecurityCode.text))
        Toast.makeText(activity, activity.getString(R.string.bank_copied), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The verify button of the two-factor set-up: sends the code from the authenticator app; once
 * accepted, two-factor sign-in is on and the dialog closes.
 */
class QuadTargetClickListener(
    val binding: SetupTwoFactorBinding,
    val activity: BaseActivity,
    val fragment: SecurityFragment,
    val dialog: Dialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val code = binding.etCode.text.toString()
        // An empty code sends no request and shows no progress.
        if (code.isEmpty()) return
        activity.showProgress()
        ApiClient.service.enableTwoFactorAuth(code).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                activity.hideProgress()
                // Only 200 and 201 count as success; any other status sends the error body text,
                // or null, to the shared error handler.
                if (response.code() == 200 || response.code() == 201) {
                    AppSettings.getInstance().twoFactorFlag = true
                    dialog.dismiss()
                    fragment.updateTwoFactorState()
                } else {
                    AppSettings.handleError(response.errorBody()?.string(), null)
                }
            }

            // The progress indicator is hidden on failure as well, so it never stays on screen.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                activity.hideProgress()
                AppSettings.getInstance().handleFailure(t, null)
            }
        })
    }
}

/** The two-factor set-up dialog was left without verifying: the screen shows the state as it is. */
class DialogCancelHandler(val fragment: SecurityFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.updateTwoFactorState()
    }
}

/** A message dialog's button; kind 1: OK closes it. */
class DialogButtonHandler(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

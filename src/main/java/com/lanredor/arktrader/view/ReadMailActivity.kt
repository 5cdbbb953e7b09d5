/*
 * Fills the screen at once from the Mail passed in the intent, then again from getMailBody's
 * reply. show draws whichever Mail it receives. Reply and delete both act on the mail from the
 * intent, and delete's answer goes to MultiCallback 12 with the progress shown.
 */
package com.lanredor.arktrader.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.text.HtmlCompat
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityReadMailBinding
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.response.GetMailBodyResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.InjectorHolder
import unnamed.MultiCallback

/**
 * Reads one mail (the Mail in the extra "mail"): its subject, sender, date and body, loaded from
 * the server. Reply opens the composer to the sender; delete removes the mail.
 */
class ReadMailActivity : BaseActivity() {

    lateinit var binding: ActivityReadMailBinding
    /**
     * Assigned from the intent in onCreate and never replaced by the loaded copy, so reply and
     * delete use the passed mail's id, sender and subject.
     */
    lateinit var mail: Mail

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityReadMailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        // Without the extra, a default Mail() is shown and its id is still sent to getMailBody.
        mail = intent.getParcelableExtra("mail") ?: Mail()
        show(mail)
        ApiClient.service.getMailBody(mail.mailId.toString()).enqueue(object : Callback<GetMailBodyResponse> {
            override fun onResponse(call: Call<GetMailBodyResponse>, response: Response<GetMailBodyResponse>) {
                // Only a successful reply that carries data is drawn; otherwise the fields keep
                // the passed mail's values.
                response.body()?.data?.takeIf { response.isSuccessful }?.let { show(it) }
            }

            override fun onFailure(call: Call<GetMailBodyResponse>, t: Throwable) {
                // A cancelled call is not reported as an error.
                if (!call.isCanceled) AppSettings.getInstance().handleFailure(t, null)
            }
        })
        binding.btnReply.setOnClickListener {
            val intent = Intent(this, MailComposerActivity::class.java)
            intent.putExtra("MailTo", mail.senderUsername)
            // The prefix is added every time, so replying to a reply gives "Re: Re: ...".
            intent.putExtra("MailSubject", "Re: " + mail.mailSubject)
            startActivity(intent)
        }
        binding.btnDelete.setOnClickListener {
            showProgress()
            // The unchecked cast makes the call's type fit MultiCallback; because of erasure it is
            // not checked at run time.
            @Suppress("UNCHECKED_CAST")
            (ApiClient.service.deleteMail(DataModel.DeleteMailRequestForm(listOf(mail.mailId))) as Call<Any>).enqueue(MultiCallback(this, 12))
        }
    }

    private fun show(shown: Mail) {
        binding.tvSubject.text = shown.mailSubject
        binding.tvFrom.text = getString(R.string.mail_from, shown.senderUsername)
        binding.tvDate.text = shown.mailDate
        // The body is HTML. Compact mode renders its markup and separates block elements with
        // single line breaks.
        binding.tvBody.text = HtmlCompat.fromHtml(shown.mailBody, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

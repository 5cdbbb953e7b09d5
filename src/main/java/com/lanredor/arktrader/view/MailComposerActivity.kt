/*
 * Sets up the internal mail form: the toolbar with its up arrow (a forward icon for Arabic), the
 * recipients and subject from the intent, and the send button. The button passes the activity to
 * MultiActionClickListener with action 9, which checks and sends the mail.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityMailComposerBinding
import com.lanredor.arktrader.data.AppSettings
import unnamed.InjectorHolder
import unnamed.MultiActionClickListener

/**
 * Writes an internal mail: recipients (usernames separated by commas), subject and message,
 * prefilled from the extras "MailTo" and "MailSubject" (a reply). Send checks and sends it.
 */
class MailComposerActivity : BaseActivity() {

    lateinit var binding: ActivityMailComposerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMailComposerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        // A missing extra gives an empty field, so a new mail starts blank. A reply opened from
        // ReadMailActivity arrives filled in, for example MailTo "trader1" and MailSubject "Re:
        // Hello".
        binding.recipients.setText(intent.getStringExtra("MailTo").orEmpty())
        binding.subject.setText(intent.getStringExtra("MailSubject").orEmpty())
        binding.btnSend.setOnClickListener(MultiActionClickListener(this, 9))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow only finishes this screen, so the draft is dropped and the previous screen
        // shows again.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Hosts the password-change form. The button passes the activity to MultiActionClickListener with
 * action 1, which checks the fields and sends the change. Once the server accepts,
 * ChangePasswordCallback reads the new password back out of binding.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityChangePasswordBinding
import com.lanredor.arktrader.data.AppSettings
import unnamed.InjectorHolder
import unnamed.MultiActionClickListener

/**
 * Changes the login or investor password: the current one and the new one twice; the button
 * checks the fields and sends the change.
 */
class ChangePasswordActivity : BaseActivity() {

    /**
     * Not private because ChangePasswordCallback reads the new password from binding.newPassword
     * after a successful change.
     */
    lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Arabic lays the screen out right to left, so the up arrow is replaced by a
        // forward-pointing icon that points the right way.
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        binding.btnChange.setOnClickListener(MultiActionClickListener(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow only finishes this screen, which returns to whatever opened it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Sets up the profile screen: the toolbar, the country picker's colours and dialog text, and the
 * update button. It then requests profile info from ApiClient.service and lets ProfileCallback
 * handle the reply. Because the request is enqueued, its result arrives after onCreate returns.
 * onPause calls cancelRequests before the base class pauses.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.DataModel
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityProfileBinding
import unnamed.ApiClient
import unnamed.CountryDialogTextProvider
import unnamed.InjectorHolder
import unnamed.MultiActionClickListener
import unnamed.ProfileCallback

/**
 * Activity for profile
 * user can view and update profile here
 */
class ProfileActivity : BaseActivity() {

    lateinit var binding: ActivityProfileBinding

    var profileForm: DataModel.UserProfileForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //init toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)

        // set night mode color
        if (ATraderApp.prefs.pull("is_night_mode", false)) {
            val color = ATraderApp.context.resources.getColor(R.color.white)
            binding.ccp.setContentColor(color)
            binding.ccp.setDialogTextColor(color)
        }

        //events
        binding.btnUpdate.setOnClickListener(MultiActionClickListener(this, 12))

        // set Custom Dialog Text Provider
        binding.ccp
            .setCustomDialogTextProvider(CountryDialogTextProvider(this))

        //load profile
        ApiClient.service.getProfileInfo().enqueue(ProfileCallback(this))
    }

    /**
     * The toolbar's up button closes this screen; any other item falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * cancelRequests is called on every pause, before the base class's own onPause.
     */
    override fun onPause() {
        cancelRequests()
        super.onPause()
    }
}

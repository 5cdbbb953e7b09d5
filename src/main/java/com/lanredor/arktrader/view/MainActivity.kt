/*
 * Runs the main trading screen. It builds its view binding by hand, then moves between quotes,
 * deals, history, chart and the drawer sections by swapping fragments into one container. While
 * doing so it keeps the drawer selection, the two bottom bars and the toolbar menu in step.
 * Navigation state lives in selectedDrawerId and fragment, and the bottom bars' listeners do the
 * swapping for their own tabs, so drawer clicks often just select a tab and let those listeners
 * run. Account figures flow from AccountRepository into the summary panel through
 * fillAccountSummary, which reruns on feed notifications, successful refreshes and every resume.
 * onResume subscribes listeners and observers that onPause removes, and onCreate may leave for
 * login before any lateinit field is set, which is why several methods check initialization first.
 */
package com.lanredor.arktrader.view

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.RedisManager
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.data.repository.ServerSettings
import unnamed.SymbolSheetBinding
import unnamed.ServerStore
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.SymbolsRepository
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.utils.fivestarsdialog.FiveStarsDialog
import com.lanredor.arktrader.view.fragment.ChartFragment
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.lanredor.arktrader.view.fragment.DepositFragment
import com.lanredor.arktrader.view.fragment.HistoryFragment
import com.lanredor.arktrader.view.fragment.NewsFragment
import com.lanredor.arktrader.view.fragment.TransfersFragment
import com.bumptech.glide.Glide
import com.forextapp.forext.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.mikepenz.materialdrawer.model.ProfileDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.model.interfaces.descriptionText
import com.mikepenz.materialdrawer.model.interfaces.iconRes
import com.mikepenz.materialdrawer.model.interfaces.iconUrl
import com.mikepenz.materialdrawer.model.interfaces.nameText
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AboutFragment
import unnamed.ActionDialog
import unnamed.ActivityCallback
import unnamed.ActivityMainBinding
import unnamed.AlertsFragment
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.BackPressResetTask
import unnamed.CartFragment
import unnamed.CashRequestsFragment
import unnamed.ContactsFragment
import unnamed.CustomerRepository
import unnamed.DepositRequestsFragment
import unnamed.DialogActionListener
import unnamed.DialogClickHandler
import unnamed.DialogConfirmListener
import unnamed.DrawerIds
import unnamed.DrawerManager
import unnamed.DrawerSection
import unnamed.EconomicCalendarFragment
import unnamed.EventBus
import unnamed.MultiTypeHandler
import unnamed.HistoryRepository
import unnamed.InAppUpdate
import unnamed.LayoutSummaryBinding
import unnamed.LifecycleBinder
import unnamed.LoansFragment
import unnamed.MultiCallback
import unnamed.MailFragment
import unnamed.MainActivityCallbacks
import unnamed.MainClickListener
import unnamed.MainEventListener
import unnamed.MainLongClickListener
import unnamed.MainObserver
import unnamed.MainActivityTask
import unnamed.MainViewModel
import unnamed.MessagesRepository
import unnamed.NavigationDrawerToggle
import unnamed.NetDealsFragment
import unnamed.NullChecks
import unnamed.ObserverAdapter
import unnamed.OrderRepository
import unnamed.PermissionResultCallback
import unnamed.ProfileFragment
import unnamed.QuotesFragment
import unnamed.RatingDismissListener
import unnamed.RatingListener
import unnamed.ReportsFragment
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ReviewHelper
import com.lanredor.arktrader.view.fragment.SettingsFragment
import unnamed.ClickHandler
import unnamed.SoukItemComparator
import unnamed.SouqCart
import unnamed.SouqFragment
import unnamed.SuccessListenerAdapter
import unnamed.SymbolSheetActionListener
import unnamed.SymbolSheetClickListener
import unnamed.TermsConditionsFragment
import unnamed.TermsConditionsListener
import unnamed.ThemeApplier
import unnamed.UpdateInfoHandler
import unnamed.ViewFinder
import unnamed.WebFragment
import unnamed.WithdrawFragment
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.Timer
import kotlin.system.exitProcess

/**
 * Implements View.OnClickListener for the summary icon and panel, java.util.Observer so the shared
 * feed object can push account updates, and TermsConditionsListener for the terms screen.
 */
class MainActivity : BaseActivity(), View.OnClickListener, Observer, TermsConditionsListener {
    /**
     * Set in onCreate only after the saved credentials pass, from views looked up one by one, so
     * it stays unset on the path that jumps to the login screen.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Same object as binding.summaryInclude; every summary label and value is written through it.
     */
    lateinit var summaryBinding: LayoutSummaryBinding
    lateinit var drawerManager: DrawerManager
    lateinit var actionBarDrawerToggle: NavigationDrawerToggle
    lateinit var mainViewModel: MainViewModel
    lateinit var badge: BadgeDrawable
    /**
     * Points at the toolbar title once onCreate has run; null before that.
     */
    var titleView: TextView? = null
    /**
     * Exposed as a plain Java field; onPause sets it when another package's task is on top,
     * onResume clears it.
     */
    @JvmField
    var inBackground = false
    /**
     * Cancelled on every resume; a cancelled java.util.Timer refuses any later schedule call with
     * an IllegalStateException.
     */
    val loadingTimer = Timer()
    var fadeInAnimation: Animation? = null
    /**
     * The fragment last placed in the container, passed as the one to replace on the next switch;
     * each branch updates it right after replaceFragment so the next switch starts from the
     * fragment actually shown.
     */
    var fragment: Fragment? = null

    /**
     * Assigned together in onCreateOptionsMenu; setMenuItemsVisible only tests menuEdit, so every
     * one of these has to be assigned before that method is first allowed to run.
     */
    lateinit var filterItem: MenuItem
    lateinit var writeMailItem: MenuItem
    lateinit var scriptMenuItem: MenuItem
    lateinit var typeMenuItem: MenuItem
    lateinit var addMenuItem: MenuItem
    lateinit var sortNameItem: MenuItem
    lateinit var sortTimeItem: MenuItem
    lateinit var customTimeItem: MenuItem
    lateinit var cartItem: MenuItem
    lateinit var oneClickTradingItem: MenuItem
    lateinit var oneClickTradingClickedItem: MenuItem
    lateinit var doneItem: MenuItem
    lateinit var checkAllItem: MenuItem
    lateinit var uncheckAllItem: MenuItem
    lateinit var menuEdit: MenuItem
    lateinit var menuAdd: MenuItem
    lateinit var menuFavor: MenuItem

    /**
     * The current drawer section: setMenuItemsVisible picks the toolbar items from it,
     * onOptionsItemSelected routes the add and sort actions by it, and the Souq cart tab is reset
     * whenever it is anything but SOUQ.
     */
    var selectedDrawerId = DrawerIds.QUOTES
    /**
     * 0 until a back press opens the drawer, then 1; while it is 1 the next back press ends the
     * app.
     */
    var backPressCount = 0
    lateinit var reviewHelper: ReviewHelper
    lateinit var inAppUpdate: InAppUpdate
    /**
     * Turns true after the first resume that compared the server's build, so the version prompt is
     * offered once per activity instance.
     */
    var reviewHelperDone = false
    var reloadPending: Boolean = false

    /**
     * Saved accounts read by loadProfiles to fill the drawer header; each header profile uses its
     * index in this list as identifier.
     */
    val profileRealms: ArrayList<UnPwRealm> = TradeRepository.savedAccounts
    /**
     * Mirrors the quotes edit mode: set by the edit and done menu items, read by
     * setMenuItemsVisible to swap edit, add and favourite for done, check all and uncheck all.
     */
    var editMode = false
    /**
     * Symbols last shown in the two sticky slots by updateStickyScripts; left unchanged when a
     * slot empties.
     */
    var stickyScript1: Symbol? = null
    var stickyScript2: Symbol? = null
    /**
     * Index of the profile to mark active in the header, worked out in loadProfiles; 0 when no
     * saved account matches.
     */
    var activeProfileId: Long = 0
    /**
     * 0 until onResume reads the platform's medium animation duration into it.
     */
    var mediumAnimTime = DEFAULT_INT
    lateinit var termConditionsFragment: TermsConditionsFragment

    /**
     * Each lazy fragment is built on first use and then reused, so returning to a section shows
     * the same instance with whatever state it kept.
     */
    val quotesFragment by lazy { QuotesFragment() }
    val dealsFragment by lazy { DealsFragment() }
    val historyFragment by lazy { HistoryFragment() }
    val newsFragment by lazy { NewsFragment() }
    val reportsFragment by lazy { ReportsFragment() }
    val cashRequestsFragment by lazy { CashRequestsFragment() }
    val loansFragment by lazy { LoansFragment() }
    val mailFragment by lazy { MailFragment() }
    /**
     * Unlike the lazy ones, these two are built with the activity and are var, so another instance
     * can be put in their place.
     */
    var transfersFragment: Fragment = TransfersFragment()
    var settingsFragment = SettingsFragment()
    val souqFragment by lazy { SouqFragment() }
    val cartFragment by lazy { CartFragment() }
    val netDealsFragment by lazy { NetDealsFragment() }
    val alertsFragment by lazy { AlertsFragment() }
    val economicCalendarFragment by lazy { EconomicCalendarFragment() }
    val profileFragment by lazy { ProfileFragment() }
    val depositFragment by lazy { DepositFragment() }
    val depositRequestsFragment by lazy { DepositRequestsFragment() }
    val withdrawFragment by lazy { WithdrawFragment() }
    val contactsFragment by lazy { ContactsFragment() }
    val aboutFragment by lazy { AboutFragment() }
    val chartFragment by lazy { ChartFragment() }
    val webFragment by lazy { WebFragment() }

    init {
        LifecycleBinder(this)
    }

    /**
     * One listener per event topic; onResume subscribes and onPause unsubscribes these exact
     * instances, so they must not be rebuilt between the two calls.
     */
    val fsListener = MainEventListener(this, 0)
    val accountNotificationsListener = MainEventListener(this, 1)
    val allSymbolsListener = MainEventListener(this, 2)
    val openPositionsListener = MainEventListener(this, 3)
    val allMailsListener = MainEventListener(this, 4)
    /**
     * Both launchers are registered as field initializers because registration has to happen
     * before the activity reaches the started state.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(18))
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallbacks(this, 0))

    /**
     * Handles the main bottom bar. Every programmatic change of bottomNav.selectedItemId in this
     * class also lands here, which is how drawer clicks for quotes, deals, net deals and history
     * get their fragment swapped. Leaving cart mode and unlocking the drawer come first, so a
     * caller that wants the cart locked must lock it after setting the tab.
     */
    private fun onBottomNavItemSelected(item: MenuItem) {
        // Only the Souq section keeps the cart's chosen tab; any other section starts it again at
        // 0.
        if (selectedDrawerId != DrawerIds.SOUQ) {
            SouqCart.selectedTab = 0
        }
        setDrawerLocked(false)
        AppSettings.get().isCartMode = false
        when (item.itemId) {
            R.id.item_deals -> {
                replaceFragment(dealsFragment, fragment)
                fragment = dealsFragment
                selectDrawerItem(DrawerIds.DEALS)
            }

            R.id.item_history -> {
                replaceFragment(historyFragment, fragment)
                fragment = historyFragment
                selectDrawerItem(DrawerIds.HISTORY)
            }

            R.id.item_net_deals -> {
                replaceFragment(netDealsFragment, fragment)
                fragment = netDealsFragment
                selectDrawerItem(DrawerIds.NET_DEALS)
            }

            // Coming back to quotes by this tab always leaves the quotes fragment's edit mode.
            R.id.item_quotes -> {
                replaceFragment(quotesFragment, fragment)
                fragment = quotesFragment
                selectDrawerItem(DrawerIds.QUOTES)
                quotesFragment.exitEditMode()
            }

            // The summary tab swaps nothing; other sections select it just to move the bar off the
            // real tabs while their own fragment is shown.
            R.id.item_summary -> {}
            else -> binding.slider.setSelection(DrawerIds.CHART, false)
        }
        // Runs after selectDrawerItem has updated selectedDrawerId, so the toolbar matches the new
        // section.
        setMenuItemsVisible()
    }

    /**
     * Handles the bar shown instead of the main one for the quotes-only user: chart, economic
     * calendar and quotes.
     */
    private fun onQuotesNavItemSelected(item: MenuItem) {
        if (selectedDrawerId != DrawerIds.SOUQ) {
            SouqCart.selectedTab = 0
        }
        setDrawerLocked(false)
        AppSettings.get().isCartMode = false
        when (item.itemId) {
            // The main bar is hidden for this user but is still moved to its neutral summary tab,
            // which also runs onBottomNavItemSelected and its resets.
            R.id.item_chart -> {
                replaceFragment(chartFragment, fragment)
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.CHART)
                fragment = chartFragment
            }

            R.id.item_eco_calender -> {
                replaceFragment(economicCalendarFragment, fragment)
                fragment = economicCalendarFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.ECONOMIC_CALENDAR)
            }

            R.id.item_quotes_new -> {
                replaceFragment(quotesFragment, fragment)
                fragment = quotesFragment
                selectDrawerItem(DrawerIds.QUOTES)
                quotesFragment.exitEditMode()
            }

            else -> binding.slider.setSelection(DrawerIds.CHART, false)
        }
        setMenuItemsVisible()
    }

    /**
     * Records the section first, so selectedDrawerId is right even when the slider call throws;
     * any exception from the slider is swallowed. With fireOnClick false the slider only marks the
     * item and does not call its click listener again.
     */
    fun selectDrawerItem(identifier: Long, fireOnClick: Boolean = false) {
        Log.e("SELECTION DRAWER >> ", identifier.toString())
        selectedDrawerId = identifier
        try {
            binding.slider.selectExtension.deselect()
            binding.slider.setSelection(identifier, fireOnClick)
        } catch (e: Exception) {
        }
    }

    /**
     * Leaves cart mode by going back to the Souq section; onBackPressed unlocks the drawer right
     * after calling this.
     */
    fun closeCart() {
        selectDrawerItem(DrawerIds.SOUQ)
        AppSettings.get().isCartMode = false
    }

    /**
     * Fills the header with the current login alone; used when there are no saved profiles or the
     * current user is not among them.
     */
    fun updateProfileHeader() {
        // Falls back to the server name saved at login when the current server has no company
        // name.
        var companyName = ServerStore.current.companyName
        if (companyName.isEmpty()) {
            companyName = NullChecks.prefs().pull("selectedServerName", "")
        }
        // lastOrNull means that when two users share an id the later entry wins; with no match it
        // tries the session account, then a blank User.
        val accountUser = UserRepository.users.lastOrNull { it.id == AppSettings.get().currentUserId } ?: AppSettings.get().account ?: User()
        drawerManager.header().currentProfileEmail.text = accountUser.userName + " - " + companyName
        drawerManager.header().currentProfileName.text = accountUser.accountString()
        val iconUrl = ServerStore.current.companyLogo
        Log.e("userNamesAdapter", "iconUrl https://logos.example/serials/mobilelogos/$iconUrl")
        // No logo name means the built-in small icon; otherwise Glide loads the logo name appended
        // to a fixed base address into the header image.
        if (iconUrl.isEmpty()) {
            drawerManager.header().currentProfileView.setImageResource(R.drawable.ic_logo_small)
        } else {
            Glide.with(applicationContext).load("https://logos.example/serials/mobilelogos/".plus(iconUrl))
                    .into(drawerManager.header().currentProfileView)
        }
    }

    /**
     * true hides the drawer icon, keeps the drawer shut and routes the toolbar's navigation button
     * to MainClickListener(this, 1); false restores the icon and unlocks. That navigation listener
     * is only used while the drawer indicator is off, so the false branch can leave it set.
     */
    fun setDrawerLocked(enabled: Boolean) {
        if (enabled) {
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false)
            binding.slider.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            actionBarDrawerToggle.toolbarNavigationClickListener = MainClickListener(this, 1)
        } else {
            actionBarDrawerToggle.setDrawerIndicatorEnabled(true)
            binding.slider.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Rebuilds the header's profile list from the saved accounts, one entry per account with its
     * index as identifier, and picks the active one by its 'name @ server' key.
     */
    fun loadProfiles() {
        drawerManager.header().clear()
        val accs = profileRealms
        // With at least one saved account the list is built; with none the header shows only the
        // current login.
        if (accs.size > 0) {
            activeProfileId = 0L
            var companyName = ServerStore.current.companyName
            if (companyName.isEmpty()) {
                companyName = NullChecks.prefs().pull("selectedServerName", "")
            }
            // Unlike updateProfileHeader, this lookup has no fallback to the session account, only
            // to a blank User.
            val accountUser = UserRepository.users.lastOrNull { it.id == AppSettings.get().currentUserId } ?: User()

            // Built in the same 'name @ server' form the saved accounts are compared in below,
            // e.g. 'user1 @ ServerA'.
            val selectedUser = accountUser.userName + " @ " + companyName
            for (i in accs.indices) {
                val profile = ProfileDrawerItem()
                val lastAcc = TradeRepository.findUserById(accs[i].id)
                // An account with no matching user still gets an entry, only without name,
                // description or icon.
                if (lastAcc != null) {
                    profile.nameText = lastAcc.accountString
                    profile.descriptionText = lastAcc.name + " - " + lastAcc.server

                    val iconUrl = ServerStore.store().findByServer(lastAcc.server).companyLogo

                    if (iconUrl.isEmpty()) {
                        profile.iconRes = R.drawable.ic_logo_small
                    } else {
                        profile.iconUrl = "https://logos.example/serials/mobilelogos/".plus(iconUrl)
                    }
                }
                profile.isNameShown = true
                // The identifier equals the list index, so the third saved account is profile 2;
                // setActiveProfile below relies on that.
                profile.identifier = i.toLong() + 0
                drawerManager.header().addProfile(profile, i)
                val prof = accs[i].name + " @ " + accs[i].server
                // The stored selection key is compared with each saved account's 'name @ server';
                // with no match activeProfileId stays 0 and the first account is marked active.
                if (prof == TradeRepository.selectedRealmKey) {
                    activeProfileId = i.toLong() + 0

                }
            }
            // With auto-login on, or with the current 'user @ company' among the saved accounts,
            // the list stays and the matching profile is marked active without firing its
            // selection; otherwise the list is dropped and only the current login is shown.
            // Example: saved 'user1 @ ServerA' while user1 is signed in at company ServerA keeps
            // the list.
            if (NullChecks.prefs().pull("autoLogin", false) || TradeRepository.savedAccounts.any { "${it.name} @ ${it.server}" == selectedUser }) {
                drawerManager.header().setActiveProfile(activeProfileId, false)
            } else {
                drawerManager.header().clear()
                updateProfileHeader()
            }
        } else {
            updateProfileHeader()
        }
    }

    /**
     * Writes the summary panel from AccountRepository's figures in passes: broker-specific label
     * wording, row visibility for physical versus margin accounts, then values, currency signs and
     * colours. Physical accounts return early with one balance line, and with no account loaded
     * every value becomes N/A. It is rerun often, so each pass sets both states of what it
     * touches.
     */
    @SuppressLint("SetTextI18n")
    fun fillAccountSummary() {
        // Builds a label such as 'Balance ($):' from a label text and the user's currency sign.
        fun withCurrency(label: String, user: User) = "$label (${user.currencySign}):"

        // Brokers that book commission as premium get another set of label wordings; later passes
        // may overwrite them with forms that carry the currency sign.
        if (ServerStore.current.commissionAsPremium) {
            summaryBinding.lblEquity.text = getString(R.string.summary_value)
            summaryBinding.lblFreeMargin.text = getString(R.string.summary_free_value)
            summaryBinding.lblUsedMargin.text = getString(R.string.summary_used_value)
            summaryBinding.lblPl.text = getString(R.string.summary_market_difference)
            summaryBinding.lblAccount.text = getString(R.string.summary_user)
            summaryBinding.lblCredit.text = getString(R.string.summary_trust)
            summaryBinding.lblMarginLevel.text = getString(R.string.summary_value_level)
        }

        // The physical flag hides every row and the balance value, leaving only the balance label,
        // which the physical branch further down fills with the amount.
        if (NullChecks.prefs().pull("isPhysical", false)) {
            summaryBinding.apply {
                layoutSummary1.visibility = View.GONE
                layoutSummary2.visibility = View.GONE
                layoutSummary3.visibility = View.GONE
                layoutSummary4.visibility = View.GONE
                layoutSummary5.visibility = View.GONE
                lblBalance.text = String.format("%s%s", getString(R.string.physical_balance), ":")
                lblFreeMargin.visibility = View.GONE
                tvFreeMargin.visibility = View.GONE
                tvBalance.visibility = View.GONE
            }
        } else {
            summaryBinding.apply {
                layoutSummary1.visibility = View.VISIBLE
                layoutSummary2.visibility = View.VISIBLE
                layoutSummary3.visibility = View.VISIBLE
                layoutSummary4.visibility = View.VISIBLE
                layoutSummary5.visibility = View.VISIBLE
                lblBalance.text = String.format("%s%s", getString(R.string.balance), ":")
                lblFreeMargin.visibility = View.VISIBLE
                tvFreeMargin.visibility = View.VISIBLE
                tvBalance.visibility = View.VISIBLE
            }
            // Rows 2 to 5 follow the expand flag saved by onClick, default expanded; row 1 always
            // shows for margin accounts.
            val visible = NullChecks.prefs().pull("isSummaryExpanded", true)
            val visibility = if (visible) View.VISIBLE else View.GONE
            summaryBinding.layoutSummary2.visibility = visibility
            summaryBinding.layoutSummary3.visibility = visibility
            summaryBinding.layoutSummary4.visibility = visibility
            summaryBinding.layoutSummary5.visibility = visibility
        }

        // accountId 0 means no account figures are loaded yet; that case skips to the N/A block at
        // the end.
        if (AccountRepository.summary.accountId != 0L) {
            var availableText = ""
            var accountIdString: String
            // Without a session account id, the account number comes from the listed user whose id
            // equals the saved SELECTED_ACCOUNT_ID; the last match wins, and the string stays
            // empty when none matches.
            if (AppSettings.get().currentUserId.isEmpty()) {
                accountIdString = ""
                for (account in UserRepository.usersLiveData.getValue()!!) {
                    if (account.id == NullChecks.prefs().pull("SELECTED_ACCOUNT_ID", "")) {
                        accountIdString = account.accountId
                    }
                }
            } else {
                accountIdString = AccountRepository.summary.accountId.toString()
            }

            // The matched user carries the currency sign and account prefix; with no match the
            // labels keep what the earlier passes wrote.
            val accountUser = UserRepository.users.lastOrNull { it.accountId == accountIdString }
            if (accountUser != null) {
                // With a sign each label reads like 'Equity ($):'; without one it ends in a bare
                // colon.
                if (accountUser.currencySign.isNotEmpty()) {
                    summaryBinding.apply {
                        lblBalance.text = withCurrency(getString(R.string.balance), accountUser)
                        lblTotal.text = withCurrency(getString(R.string.total_values), accountUser)
                        lblCredit.text = withCurrency(getString(R.string.credit), accountUser)
                        lblBonus.text = withCurrency(getString(R.string.bonus), accountUser)
                        lblEquity.text = withCurrency(getString(R.string.equity), accountUser)
                        lblFreeMargin.text = withCurrency(getString(R.string.free_margin), accountUser)
                        lblHoldingMargin.text = withCurrency(getString(R.string.hldg_margin), accountUser)
                        lblBonus.text = withCurrency(getString(R.string.history_summary_bonus_no_colon), accountUser)
                        lblUsedMargin.text = withCurrency(getString(R.string.used_margin), accountUser)
                        lblAssets.text = withCurrency(getString(R.string.assets_value), accountUser)
                        lblPl.text = withCurrency(getString(R.string.floating_pl), accountUser)
                        // The premium wording overrides the plain labels written just above, still
                        // with the sign.
                        if (ServerStore.current.commissionAsPremium) {
                            lblEquity.text = withCurrency(getString(R.string.summary_value2), accountUser)
                            lblFreeMargin.text = withCurrency(getString(R.string.summary_free_value2), accountUser)
                            lblHoldingMargin.text = withCurrency(getString(R.string.hldg_margin), accountUser)
                            lblBonus.text = withCurrency(getString(R.string.history_summary_bonus), accountUser)
                            lblUsedMargin.text = withCurrency(getString(R.string.summary_used_value2), accountUser)
                            lblPl.text = withCurrency(getString(R.string.summary_market_difference2), accountUser)
                            lblAccount.text = withCurrency(getString(R.string.summary_user2), accountUser)
                            lblCredit.text = withCurrency(getString(R.string.summary_trust2), accountUser)
                            lblMarginLevel.text = withCurrency(getString(R.string.summary_value_level2), accountUser)
                        }
                    }
                } else {
                    summaryBinding.apply {
                        lblBalance.text = "${getString(R.string.balance)}:"
                        lblTotal.text = "${getString(R.string.total_values)}:"
                        lblCredit.text = "${getString(R.string.credit)}:"
                        lblBonus.text = getString(R.string.bonus_colon)
                        lblEquity.text = "${getString(R.string.equity)}:"
                        lblFreeMargin.text = "${getString(R.string.free_margin)}:"
                        lblHoldingMargin.text = "${getString(R.string.holding_margin)}:"
                        lblBonus.text = "${getString(R.string.history_summary_bonus_no_colon)}:"
                        lblUsedMargin.text = "${getString(R.string.used_margin)}:"
                        lblAssets.text = "${getString(R.string.assets_value)}:"
                        lblPl.text = "${getString(R.string.floating_pl)}:"
                    }
                }
            }

            // Physical accounts show one figure, available = credit + balance − used margin,
            // appended to the label: 500 + 10000 − 2500 gives 8000, shown as '    8,000.00'
            // because %,12.2f pads to twelve characters with US grouping. The method returns here,
            // so the values, visibility and colours below stay untouched.
            if (AppSettings.get().isPhysicalAccount()) {
                var physicalLabel = String.format("%s%s", getString(R.string.physical_balance), ":")
                if (accountUser != null && accountUser.currencySign.isNotEmpty()) {
                    physicalLabel = withCurrency(getString(R.string.physical_balance), accountUser)
                }
                if (AccountRepository.summary.accountId != 0L) {
                    val available = AccountRepository.summary.credit + AccountRepository.summary.balance - AccountRepository.summary.usedMargin
                    availableText = String.format(Locale.US, "%,12.2f", BigDecimal(available))
                }
                summaryBinding.lblBalance.text = String.format("%s%s", physicalLabel, availableText)
                return
            }
            summaryBinding.tvAccount.text = "${accountUser?.accountIdPrefix}$accountIdString"
            summaryBinding.tvUsedMargin.text.trim()
            // Amounts go through AppSettings.formatAmount so every value uses the app's one number
            // format.
            summaryBinding.tvUsedMargin.text = AppSettings.get().formatAmount(AccountRepository.summary.usedMargin)
            summaryBinding.tvHoldingMargin.text = AppSettings.get().formatAmount(AccountRepository.holdingMargin())
            summaryBinding.tvBalance.text = AppSettings.get().formatAmount(AccountRepository.summary.balance)
            summaryBinding.tvPl.text = AppSettings.get().formatAmount(AccountRepository.summary.totalPL)
            summaryBinding.tvTotalValue.text = AppSettings.get().formatAmount(AccountRepository.summary.totalValues)
            summaryBinding.tvAssets.text = AppSettings.get().formatAmount(AccountRepository.summary.assetsValue)
            summaryBinding.tvFreeMargin.text = AppSettings.get().formatAmount(AccountRepository.summary.freeMargin)
            summaryBinding.tvEquity.text = AppSettings.get().formatAmount(AccountRepository.summary.equity)
            // Margin level uses US grouping with two decimals, padded to twelve characters, and
            // gets a percent sign appended.
            val marginLevel = String.format(Locale.US, "%,12.2f", BigDecimal(AccountRepository.summary.marginLevel))
            summaryBinding.tvMarginLevel.text =
                "${if (marginLevel.equals("-0.00", ignoreCase = true)) "0.00" else marginLevel}%"
            summaryBinding.tvCredit.text = AppSettings.get().formatAmount(AccountRepository.summary.credit)
            summaryBinding.tvBonus.text = AppSettings.get().formatAmount(AccountRepository.summary.bonus)
            // A zero credit or bonus is made INVISIBLE rather than GONE, so its row keeps its
            // space and the layout does not shift.
            if (AccountRepository.summary.credit == 0.0) {
                summaryBinding.tvCredit.visibility = View.INVISIBLE
                summaryBinding.lblCredit.visibility = View.INVISIBLE
            } else {
                summaryBinding.tvCredit.visibility = View.VISIBLE
                summaryBinding.lblCredit.visibility = View.VISIBLE
            }
            if (AccountRepository.summary.bonus == 0.0) {
                summaryBinding.tvBonus.visibility = View.INVISIBLE
                summaryBinding.lblBonus.visibility = View.INVISIBLE
            } else {
                summaryBinding.tvBonus.visibility = View.VISIBLE
                summaryBinding.lblBonus.visibility = View.VISIBLE
            }
            // A margin level under 100 colours all values red, otherwise blue; setSummaryTextColor
            // then recolours the holding and used margin rows on their own test. Example: 85.3
            // gives red, 100.0 gives blue.
            if (AccountRepository.summary.marginLevel < 100.0) {
                setSummaryTextColor(resources.getColor(R.color.color_red_200))
                return
            }
            setSummaryTextColor(resources.getColor(R.color.color_blue_200))
            return
        }
        // Reached only when no account is loaded.
        summaryBinding.tvAccount.text = "N/A"
        summaryBinding.tvUsedMargin.text = "N/A"
        summaryBinding.tvHoldingMargin.text = "N/A"
        summaryBinding.tvBalance.text = "N/A"
        summaryBinding.tvPl.text = "N/A"
        summaryBinding.tvTotalValue.text = "N/A"
        summaryBinding.tvAssets.text = "N/A"
        summaryBinding.tvFreeMargin.text = "N/A"
        summaryBinding.tvEquity.text = "N/A"
        summaryBinding.tvMarginLevel.text = "N/A"
        summaryBinding.tvCredit.text = "N/A"
        summaryBinding.tvBonus.text = "N/A"
    }

    /**
     * Signs in again with the stored credentials or sends the user to the login screen. An empty
     * username or password always goes to login. With showLogin false, biometrics being on or
     * auto-login being off also goes to login, so only auto-login users without biometrics are
     * signed in silently; with showLogin true those two settings are not checked.
     */
    fun autoLogin(showLogin: Boolean) {
        val username = NullChecks.prefs().pull("username", "")
        val password = NullChecks.prefs().pull("password", "")
        if (username.isEmpty() || password.isEmpty()) {
            openLoginScreen()
            return
        }
        if (!showLogin) {
            if (NullChecks.prefs().pull("isBiometricEnabled", false) || !NullChecks.prefs().pull("autoLogin", false)) {
                openLoginScreen()
                return
            }
        }
        // The result goes to LoginCallback, which also receives showLogin.
        UserRepository.login(username, password, LoginCallback(this, showLogin))
    }

    /**
     * Handles a drawer click. Quotes, deals, net deals and history only set the main bar's tab,
     * whose listener swaps the fragment. Other sections replace the fragment themselves, set the
     * main bar to its neutral summary tab and mark the drawer item. Cash requests, deposit,
     * deposit requests, withdraw, support and logout run their own methods.
     */
    fun onDrawerItemClicked(drawerItem: IDrawerItem<*>) {
        when (drawerItem.identifier) {
            DrawerIds.QUOTES -> {
                // Both bars are set because either one may be the visible bar, depending on
                // whether the user is the quotes-only one; each bar's listener runs.
                binding.bottomNav.selectedItemId = R.id.item_quotes
                binding.bottomNavQuotes.selectedItemId = R.id.item_quotes_new
                selectDrawerItem(DrawerIds.QUOTES)
                quotesFragment.exitEditMode()
            }

            // The chart has no tab on the main bar, so it is swapped here and the main bar is
            // moved to summary.
            DrawerIds.CHART -> {
                replaceFragment(chartFragment, fragment)
                binding.bottomNav.selectedItemId = R.id.item_summary
                binding.bottomNavQuotes.selectedItemId = R.id.item_chart
                selectDrawerItem(DrawerIds.CHART)
                fragment = chartFragment
            }

            DrawerIds.DEALS -> {
                binding.bottomNav.selectedItemId = R.id.item_deals
                selectDrawerItem(DrawerIds.DEALS)
            }

            DrawerIds.NET_DEALS -> {
                binding.bottomNav.selectedItemId = R.id.item_net_deals
                selectDrawerItem(DrawerIds.NET_DEALS)
            }

            DrawerIds.HISTORY -> {
                binding.bottomNav.selectedItemId = R.id.item_history
                selectDrawerItem(DrawerIds.HISTORY)
                // Runs after the tab change above has swapped in the history fragment, so its list
                // is redrawn with the current items.
                historyFragment.historyAdapter().notifyDataSetChanged()
            }

            // The Souq section keeps SouqCart.selectedTab, since the check at the end skips the
            // reset for it.
            DrawerIds.SOUQ -> {
                replaceFragment(souqFragment, fragment)
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.SOUQ)
                fragment = souqFragment
            }

            DrawerIds.ALERTS -> {
                replaceFragment(alertsFragment, fragment)
                fragment = alertsFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.ALERTS)
            }

            DrawerIds.NEWS -> {
                replaceFragment(newsFragment, fragment)
                fragment = newsFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.NEWS)
            }

            DrawerIds.ECONOMIC_CALENDAR -> {
                replaceFragment(economicCalendarFragment, fragment)
                fragment = economicCalendarFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                binding.bottomNavQuotes.selectedItemId = R.id.item_eco_calender
                selectDrawerItem(DrawerIds.ECONOMIC_CALENDAR)
            }

            DrawerIds.REPORTS -> {
                replaceFragment(reportsFragment, fragment)
                fragment = reportsFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.REPORTS)
            }

            DrawerIds.MAIL -> {
                replaceFragment(mailFragment, fragment)
                fragment = mailFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.MAIL)
            }

            DrawerIds.SETTINGS -> {
                replaceFragment(settingsFragment, fragment)
                fragment = settingsFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.SETTINGS)
            }

            DrawerIds.CASH_REQUESTS -> openCashRequests()
            DrawerIds.LOANS -> {
                replaceFragment(loansFragment, fragment)
                fragment = loansFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.LOANS)
            }

            DrawerIds.TRANSFERS -> {
                replaceFragment(transfersFragment, fragment)
                fragment = transfersFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.TRANSFERS)
            }

            DrawerIds.PROFILE -> {
                replaceFragment(profileFragment, fragment)
                fragment = profileFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.PROFILE)
            }

            DrawerIds.DEPOSIT -> openDeposit()
            DrawerIds.DEPOSIT_REQUESTS -> openDepositRequests()
            DrawerIds.WITHDRAW -> openWithdraw()
            DrawerIds.SUPPORT -> openSupport()
            // Closes the drawer and offers a plain-text share of the brand name and the store page
            // built from this app's package name.
            DrawerIds.SHARE -> {
                binding.slider.drawerLayout?.closeDrawers()
                val sendIntent = Intent(Intent.ACTION_SEND)
                val appPackage = binding.toolbar.context.packageName
                val brand = AppSettings.get().brandName
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, brand)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hi,\nPlease download the $brand app on your device using below link." + "\n\n" + "https://play.google.com/store/apps/details?id=$appPackage"
                )

                val shareIntent = Intent.createChooser(sendIntent, "Share App link!")
                startActivity(shareIntent)
            }

            DrawerIds.LOGOUT -> logout()
            DrawerIds.CONTACTS -> {
                replaceFragment(contactsFragment, fragment)
                fragment = contactsFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.CONTACTS)
            }

            DrawerIds.ABOUT -> {
                replaceFragment(aboutFragment, fragment)
                fragment = aboutFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.ABOUT)
            }

            else -> {
                // Any identifier not listed puts the quotes fragment in directly, without touching
                // the bars, selectedDrawerId or the fragment field.
                val tsx = supportFragmentManager.beginTransaction()
                tsx.replace(R.id.container, quotesFragment)
                tsx.commit()
            }
        }
        // Checked after the branch ran, so it sees the section the branch just selected.
        if (selectedDrawerId != DrawerIds.SOUQ) {
            SouqCart.selectedTab = 0
        }
        setMenuItemsVisible()
    }

    /**
     * Recomputes which toolbar items show for the current section: everything is hidden first,
     * then the section's own items are turned on. It returns at once until onCreateOptionsMenu has
     * assigned the items.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun setMenuItemsVisible() {
        if (!this::menuEdit.isInitialized) {
            return
        }
        oneClickTradingItem.isVisible = false
        oneClickTradingClickedItem.isVisible = false
        cartItem.isVisible = false
        menuEdit.isVisible = false
        menuAdd.isVisible = false
        menuFavor.isVisible = false
        writeMailItem.isVisible = false
        sortNameItem.isVisible = false
        sortTimeItem.isVisible = false
        customTimeItem.isVisible = false
        filterItem.isVisible = false
        addMenuItem.isVisible = false
        scriptMenuItem.isVisible = false
        typeMenuItem.isVisible = false
        doneItem.isVisible = false
        checkAllItem.isVisible = false
        uncheckAllItem.isVisible = false
        when (selectedDrawerId) {
            DrawerIds.QUOTES -> {
                if (editMode) {
                    doneItem.isVisible = true
                    checkAllItem.isVisible = true
                    uncheckAllItem.isVisible = true
                } else {
                    menuEdit.isVisible = true
                    menuAdd.isVisible = true
                    menuFavor.isVisible = true
                }
                // Favourite filtering is offered only when more than five symbols have currency
                // type 1; with five or fewer the item is hidden even outside edit mode.
                val arr = SymbolsRepository.getAll().filter { it.currencyTypeId == 1 }
                if (arr.size <= 5) {
                    menuFavor.isVisible = false
                }
            }

            DrawerIds.DEALS -> {
                // Only the opposite sort is offered: when sorted by name the 'by time' item shows,
                // and the reverse.
                val isSortByName = NullChecks.prefs().pull("isSortByName", false)
                sortNameItem.isVisible = !isSortByName
                sortTimeItem.isVisible = isSortByName
            }

            DrawerIds.ALERTS, DrawerIds.LOANS, DrawerIds.CASH_REQUESTS, DrawerIds.DEPOSIT, DrawerIds.DEPOSIT_REQUESTS -> addMenuItem.isVisible = true
            DrawerIds.HISTORY -> {
                filterItem.isVisible = true
                customTimeItem.isVisible = true
                val isSortByName = NullChecks.prefs().pull("isSortByName", false)
                sortNameItem.isVisible = !isSortByName
                sortTimeItem.isVisible = isSortByName
            }

            DrawerIds.MAIL -> writeMailItem.isVisible = true
            DrawerIds.CHART -> {
                // Chart trading is hidden for brokers that hide it and for the user named as
                // quotes-only, compared without case. Otherwise the saved CHART_TRADE_SHOW_HIDE
                // choice, default true, shows the 'clicked' item instead of the plain one.
                if (ServerStore.current.hideChartTrading || (ServerStore.current.quotesOnlyUsers.equals(
                        NullChecks.prefs().pull(
                            "username",
                            ""
                        ), ignoreCase = true
                    ))
                ) {
                    oneClickTradingItem.isVisible = false
                    oneClickTradingClickedItem.isVisible = false
                } else if (NullChecks.prefs().pull("CHART_TRADE_SHOW_HIDE", true)) {
                    oneClickTradingClickedItem.isVisible = true
                    oneClickTradingItem.isVisible = false
                } else {
                    oneClickTradingItem.isVisible = true
                    oneClickTradingClickedItem.isVisible = false
                }
            }

            // The Souq section shows the cart item with a fresh count badge.
            DrawerIds.SOUQ -> {
                cartItem.isVisible = true
                updateCartBadge()
            }
        }
    }

    fun chartFragmentInstance(): ChartFragment = chartFragment

    /**
     * Signs out: clears the local order, position, history and mail caches, marks the session
     * logged out and sends the logout call. The unsubscribe runs only when the session was not
     * already marked logged out, so a second logout does not repeat it. The progress bar is left
     * showing; what follows the reply is up to the callback.
     */
    fun logout() {
        binding.progressBar.visibility = View.VISIBLE
        // The sound player is created on first use and shared through its static instance.
        if (MultiTypeHandler.instance == null) {
            MultiTypeHandler.instance = MultiTypeHandler(23)
        }
        MultiTypeHandler.instance!!.playSound(this, "logout")
        val logoutListener = MultiCallback(this, 4)
        val username = NullChecks.prefs().pull("username", "")
        val password = NullChecks.prefs().pull("password", "")
        if (!UserRepository.isLoggedOut) {
            RedisManager.unsubscribeAll()
        }
        OrderRepository.orders.clear()
        OrderRepository.loaded = false
        OrderRepository.positions.clear()
        OrderRepository.loaded = false
        HistoryRepository.items.clear()
        HistoryRepository.loaded = false
        MessagesRepository.messages.clear()
        MessagesRepository.unread.clear()
        AppSettings.get().sessionCounter = 0
        UserRepository.isLoggedOut = true
        val callLogout = ApiClient.service.logout()
        // The listener is stored on UserRepository before the call is queued, so it is in place
        // whenever the reply arrives.
        UserRepository.logoutListener = logoutListener
        callLogout.enqueue(MultiCallback(UserRepository.logoutListener, 25) as retrofit2.Callback<LoginResponse>)
    }

    /** Forgets the account in use before another saved account logs in: its deals, history and mail. */
    fun clearSession() {
        // The same clearing as logout, without the server call, the sound or the unsubscribe.
        OrderRepository.orders.clear()
        OrderRepository.positions.clear()
        OrderRepository.loaded = false
        HistoryRepository.items.clear()
        HistoryRepository.loaded = false
        MessagesRepository.messages.clear()
        MessagesRepository.unread.clear()
        AppSettings.get().sessionCounter = 0
    }

    /** Loads the account's figures, positions and orders afresh; the screen follows their events. */
    fun refreshData() {
        // No account in session means nothing to load.
        if (AppSettings.get().currentUserId.isEmpty()) return
        // Success rewrites the summary; failures go to AppSettings.handleFailure with no extra
        // context.
        AccountRepository.loadAccountData(object : ApiCallback {
            override fun onSuccess(data: Any?, success: Boolean) = fillAccountSummary()
            override fun onFailure(t: Throwable) = AppSettings.get().handleFailure(t, null)
        }, true, true, null)
    }

    /**
     * Opens the broker's deposit page in another app when deposit is configured as external,
     * otherwise shows the in-app deposit fragment.
     */
    fun openDeposit() {
        if (ServerStore.current.isExternalDepositURL) {
            var url = ServerStore.current.onlineDepositURL
            val name = UserRepository.users.firstOrNull()?.userName
            val id = UserRepository.users.firstOrNull()?.accountId
            if (url.endsWith("/")) {
                // remove / from the end of url
                url = url.substring(0, url.length - 1)
            }
            url = "$url?username=$name&id=$id"
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://$url"
            }

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Checks that some app can open the URL before starting it, and shows a toast when
            // none can.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    this,
                    "No application can handle this request.",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            replaceFragment(depositFragment, fragment)
            fragment = depositFragment
            binding.bottomNav.selectedItemId = R.id.item_summary
            selectDrawerItem(DrawerIds.DEPOSIT_REQUESTS)
        }
    }

    /**
     * Marks the section and refreshes the toolbar before swapping, so the add item for deposit
     * requests is already showing.
     */
    fun openDepositRequests() {
        selectDrawerItem(DrawerIds.DEPOSIT_REQUESTS)
        setMenuItemsVisible()
        replaceFragment(depositRequestsFragment, fragment)
        fragment = depositRequestsFragment
        binding.bottomNav.selectedItemId = R.id.item_summary
    }

    /**
     * Marks the session logged out, unsubscribes only while the subscription job is active, then
     * starts the login activity with true passed to launchActivity.
     */
    fun openLoginScreen() {
        UserRepository.isLoggedOut = true
        val connection = RedisManager.cSubscribeJob
        if (connection != null && connection.isActive) {
            RedisManager.unsubscribeAll()
        }
        launchActivity(LoginActivity::class.java, true)
    }

    /**
     * Uses the Android-specific support address, or the general one when that is empty. External
     * support opens in another app with the same username and id query as deposit; otherwise the
     * same URL is loaded in the in-app web fragment titled Support.
     */
    fun openSupport() {
        var supportURLAndroid = ServerStore.current.supportURLAndroid
        if (supportURLAndroid.isEmpty()) {
            supportURLAndroid = ServerStore.current.supportURL
        }
        if (ServerStore.current.isExternalSupportURL) {
            var url = supportURLAndroid
            val name = UserRepository.users.firstOrNull()?.userName
            val id = UserRepository.users.firstOrNull()?.accountId
            if (url.endsWith("/")) {
                url = url.substring(0, url.length - 1)
            }
            url = "$url?username=$name&id=$id"
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://$url"
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A failed launch, such as no app for the URL, only shows an error toast.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(NullChecks.appContext(), getString(R.string.error), Toast.LENGTH_SHORT).show()
            }
        } else {
            webFragment.setPageTitle(getString(R.string.support))
            webFragment.url = supportURLAndroid
            val name = UserRepository.users.firstOrNull()?.userName
            val id = UserRepository.users.firstOrNull()?.accountId
            // Builds the URL on webFragment.url step by step, with the same slash, query and
            // scheme rules as the external branch.
            if (webFragment.url.endsWith("/")) {
                webFragment.url = webFragment.url.substring(0, webFragment.url.length - 1)
            }
            webFragment.url = webFragment.url + "?username=" + name + "&id=" + id
            if (!webFragment.url.startsWith("http://") && !webFragment.url.startsWith("https://")) {
                webFragment.url = "http://${webFragment.url}"
            }
            replaceFragment(webFragment, fragment)
            fragment = webFragment
        }
    }

    /**
     * The same external-or-fragment choice as deposit, driven by the withdraw settings; here a
     * missing user gives empty username and id values.
     */
    fun openWithdraw() {
        if (ServerStore.current.isExternalWithdrawURL) {
            var url = ServerStore.current.onlineWithdrawURL
            val name: String = UserRepository.users.firstOrNull()?.userName ?: ""
            val id: String = UserRepository.users.firstOrNull()?.accountId ?: ""
            if (url.endsWith("/")) {
                // remove / from the end of url
                url = url.substring(0, url.length - 1)
            }
            url = "$url?username=$name&id=$id"
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://$url"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            replaceFragment(withdrawFragment, fragment)
            fragment = withdrawFragment
            binding.bottomNav.selectedItemId = R.id.item_summary
            selectDrawerItem(DrawerIds.CASH_REQUESTS)
        }
    }

    /**
     * Marks the section before the swap; moving the main bar to its summary tab runs
     * onBottomNavItemSelected as well.
     */
    fun openCashRequests() {
        selectDrawerItem(DrawerIds.CASH_REQUESTS)
        replaceFragment(cashRequestsFragment, fragment)
        fragment = cashRequestsFragment
        binding.bottomNav.selectedItemId = R.id.item_summary
    }

    /**
     * Builds the action sheet for one symbol from a fresh inflation each time: watchlist wording,
     * Arabic and night styling, which actions are enabled or shown from the symbol's trade policy,
     * the broker flags and the Souq cart, and finally the click handlers. The dialog is shown
     * before it is filled, and the method returns early, with no handlers attached, when there is
     * no session account.
     */
    fun showSymbolSheet(symbol: Symbol) {
        val dialog = ActionDialog(this, R.style.BottomSheetDialogTheme)
        val bottomSheetBinding = SymbolSheetBinding.inflate(layoutInflater)
        dialog.setContentView(bottomSheetBinding.clAddScript1)
        dialog.show()
        // setting watchlist
        val watchKey = AppSettings.get().currentUserId.toString()
        // The watchlist is stored under the session account id as ids joined by '|', e.g. '12|40';
        // finding this symbol's id there switches the label to the remove wording.
        if (watchKey.isEmpty()) return
        val watchListArray = ArrayList<String>()
        watchListArray.addAll(NullChecks.prefs().pull(watchKey, "").split("|"))
        if (watchListArray.contains(symbol.id.toString())) {
            bottomSheetBinding.tvScript2Name.text = NullChecks.appContext().getString(R.string.quotes_menu_watch_remove)
        }
        if (AppSettings.get().isPhysicalAccount()) bottomSheetBinding.llSummary.visibility = View.GONE
        val arr = SymbolsRepository.getAll().filter { it.currencyTypeId == 1 }
        // The same more-than-five rule as the favourite menu item.
        if (arr.size <= 5) bottomSheetBinding.tvScript2Price.visibility = View.GONE
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // For Arabic every arrow image is swapped to point left and the name is right-aligned;
        // night mode tints the same images white.
        val isArabic = AppSettings.get().language.equals("ar", ignoreCase = true)
        val arrows = with(bottomSheetBinding) {
            listOf(
                groupAddScript2Value,
                groupAddScript1Value,
                layoutDrawer,
                groupAddScript2,
                ivSummaryIcon,
                groupAddScript1,
                progressBar
            )
        }
        if (isArabic) {
            arrows.forEach { it.setImageResource(R.drawable.arrow_left) }
            bottomSheetBinding.tvScript1Name.gravity = Gravity.RIGHT
        }
        val isNightMode = NullChecks.prefs().pull("is_night_mode", false)
        if (isNightMode) {
            bottomSheetBinding.clAddScript2.setBackgroundResource(R.drawable.popup_rounded_bg_night)
            arrows.forEach {
                it.setColorFilter(NullChecks.appContext().getColor(R.color.white))
            }
        } else {
            bottomSheetBinding.clAddScript2.setBackgroundResource(R.drawable.popup_rounded_bg)
        }
        if (!NullChecks.prefs().pull("SHOW_HIDE_EXTRA", true)) {
            bottomSheetBinding.tvPubNews.text = NullChecks.appContext().getString(R.string.quotes_show_extra)
        }
        bottomSheetBinding.summaryInclude.visibility = View.GONE
        bottomSheetBinding.bottomNav.visibility = View.GONE
        // Without a currency policy the four trade actions stay visible but disabled.
        val symbolPolicy = symbol.currencyPolicy

        bottomSheetBinding.apply {
            toolbar.isEnabled = symbolPolicy != null
            tvScript1Price.isEnabled = symbolPolicy != null
            llSummary.isEnabled = symbolPolicy != null
            tvPrivateNews.isEnabled = symbolPolicy != null
        }
        // Read as (buyOnly and the policy's buyOnly, true when there is no policy) or (sellOnly
        // and the policy's sellOnly, likewise), and the symbol must not be closed. Example: an
        // open buy-only symbol without a policy shows the trade rows; the same symbol closed hides
        // them.
        if ((symbol.buyOnly && symbolPolicy?.buyOnly ?: true || symbol.sellOnly && symbolPolicy?.sellOnly ?: true) && !symbol.closed) {
            bottomSheetBinding.toolbar.visibility = View.VISIBLE
            bottomSheetBinding.slider.visibility = View.VISIBLE
            bottomSheetBinding.bottomNavQuotes.visibility = View.VISIBLE
            bottomSheetBinding.newsDivider.visibility = View.VISIBLE
        } else {
            bottomSheetBinding.toolbar.visibility = View.GONE
            bottomSheetBinding.slider.visibility = View.GONE
            bottomSheetBinding.bottomNavQuotes.visibility = View.GONE
            bottomSheetBinding.newsDivider.visibility = View.GONE
        }
        // Reassigns the shared current server to the one found by the brand name, so every later
        // reader of ServerStore.current sees it, not only this sheet.
        ServerStore.current = ServerStore.store().findByServer(AppSettings.get().brandName)
        val hideChart = ServerStore.current.hideChart
        bottomSheetBinding.llStickyScript.visibility = if (hideChart) View.GONE else View.VISIBLE
        // With a customer loaded, the Souq row is hidden when e-Souq is off or the symbol is not a
        // Souq symbol; with no customer this check is skipped.
        if (CustomerRepository.customer != null && (!CustomerRepository.requireCustomer().enableESouq || !SouqCart.isSouqSymbol(symbol))) {
            bottomSheetBinding.slider.visibility = View.GONE
            bottomSheetBinding.newsDivider.visibility = View.GONE
        }
        bottomSheetBinding.tvScript1Name.text = symbol.name
        bottomSheetBinding.toolbarTitle.visibility = if (symbol.description.isBlank()) View.GONE else View.VISIBLE
        bottomSheetBinding.toolbarTitle.text = symbol.description
        // Sorts the shared cart item list in place before filtering; with no item for this symbol
        // the Souq row is hidden.
        SouqCart.soukItems.sortWith(SoukItemComparator(5))
        SouqCart.soukItems.filter { it.currencyId == symbol.id }.let {
            if (it.isEmpty()) {
                bottomSheetBinding.slider.visibility = View.GONE
                bottomSheetBinding.newsDivider.visibility = View.GONE
            }
        }

        // The quotes-only user gets no trade row and no news row.
        if (ServerStore.current.quotesOnlyUsers.equals(NullChecks.prefs().pull("username", ""), ignoreCase = true)) {
            bottomSheetBinding.toolbar.visibility = View.GONE
            bottomSheetBinding.llNews.visibility = View.GONE
        }
        // Each listener gets the symbol and the dialog so it can act and dismiss; the argument
        // order and trailing number pick the handler.
        bottomSheetBinding.toolbar.setOnClickListener(SymbolSheetClickListener(this, symbol, dialog))
        bottomSheetBinding.tvScript2Price.setOnClickListener(SymbolSheetClickListener(symbol, dialog, this))
        bottomSheetBinding.llSummary.setOnClickListener(SymbolSheetClickListener(dialog, this, symbol, 2))
        bottomSheetBinding.llNews.setOnClickListener(SymbolSheetClickListener(dialog, this, symbol, 3))
        bottomSheetBinding.slider.setOnClickListener(SymbolSheetActionListener(dialog, symbol, 0))
        bottomSheetBinding.llStickyScript.setOnClickListener(SymbolSheetActionListener(symbol, dialog, 1))
    }

    /**
     * Handles the two summary controls. Each flips a saved flag before redrawing: the icon shows
     * or hides the whole panel, the panel itself expands or collapses rows 2 to 5.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_summary_icon -> {
                // Both flags default to true, so the first tap on a fresh install hides the panel.
                NullChecks.prefs().push("isSummaryShowed", !NullChecks.prefs().pull("isSummaryShowed", true))
                updateSummaryVisibility()
            }

            R.id.ll_summary -> {
                NullChecks.prefs().push("isSummaryExpanded", !NullChecks.prefs().pull("isSummaryExpanded", true))
                // For physical accounts the flag is still flipped but nothing is redrawn, since
                // their rows stay hidden anyway.
                if (AppSettings.get().isPhysicalAccount()) {
                    return
                }
                updateSummaryVisibility()
            }
        }
    }

    /**
     * Asks before removing a saved account; the OK handler receives the realm, which may be null.
     */
    fun confirmRemoveAccount(realm: UnPwRealm?, profile: IProfile) {
        AlertDialog.Builder(this).setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.do_you_want_to_remove_this_account_from_saved_list))
            .setPositiveButton(android.R.string.ok, DialogConfirmListener(5, this, realm))
            .setNegativeButton(android.R.string.cancel, DialogClickHandler(22)).show()
    }

    /**
     * Applies the theme, then looks up every view of the layout by id and assembles the bindings
     * by hand, failing fast when one is absent. Without stored credentials or saved accounts it
     * leaves for login before setContentView. Otherwise it sets up the toolbar, drawer and bars
     * and shows the quotes fragment. It then runs the one-off prompts: biometrics, server message,
     * rating, in-app update and notification permission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate creates anything that uses it.
        ThemeApplier.apply(this)
        super.onCreate(savedInstanceState)

        intent?.action
        intent?.data

        // Inflated without a parent; it becomes the content only after the credential check
        // passes.
        val root = layoutInflater.inflate(R.layout.activity_main, null, false)

        // every required view must be present, otherwise the layout is rejected
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int, parent: View): T =
            (ViewFinder.findChildViewById(id, parent) as T?)
                ?: throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        // Views whose value is not kept are still looked up, so a layout without them is rejected
        // all the same.
        val bottomNav: BottomNavigationView = requireView(R.id.bottom_nav, root)
        requireView<FrameLayout>(R.id.bottom_nav_frame, root)
        val bottomNavQuotes: BottomNavigationView = requireView(R.id.bottom_nav_quotes, root)
        requireView<Button>(R.id.btnAddScript1, root)
        requireView<Button>(R.id.btnAddScript2, root)
        val clAddScript1: ConstraintLayout = requireView(R.id.clAddScript1, root)
        val clAddScript2: ConstraintLayout = requireView(R.id.clAddScript2, root)
        requireView<FrameLayout>(R.id.container, root)
        val groupAddScript1: Group = requireView(R.id.groupAddScript1, root)
        val groupAddScript1Value: Group = requireView(R.id.groupAddScript1Value, root)
        val groupAddScript2: Group = requireView(R.id.groupAddScript2, root)
        val groupAddScript2Value: Group = requireView(R.id.groupAddScript2Value, root)
        val ivSummaryIcon: ImageView = requireView(R.id.iv_summary_icon, root)
        requireView<CoordinatorLayout>(R.id.layout_main, root)
        val llNews: LinearLayout = requireView(R.id.ll_news, root)
        val llStickyScript: LinearLayout = requireView(R.id.llStickyScript, root)
        val llSummary: LinearLayout = requireView(R.id.ll_summary, root)
        val newsDivider: View = requireView(R.id.news_divider, root)
        val progressBar: ProgressBar = requireView(R.id.progressBar, root)
        // The root itself is the drawer, so the layout's top element must be a DrawerLayout or
        // this cast throws.
        val drawerLayout = root as DrawerLayout
        val slider: MaterialDrawerSliderView = requireView(R.id.slider, root)
        val summaryInclude: View = requireView(R.id.summary_include, root)
        requireView<ConstraintLayout>(R.id.layout_summary0, summaryInclude)
        // The summary binding's arguments are positional and must follow the order its constructor
        // declares.
        val summary = LayoutSummaryBinding(summaryInclude as LinearLayout,
            requireView<ConstraintLayout>(R.id.layout_summary1, summaryInclude),
            requireView<ConstraintLayout>(R.id.layout_summary2, summaryInclude),
            requireView<ConstraintLayout>(R.id.layout_summary3, summaryInclude),
            requireView<ConstraintLayout>(R.id.layout_summary4, summaryInclude),
            requireView<ConstraintLayout>(R.id.layout_summary5, summaryInclude),
            requireView<TextView>(R.id.lbl_account, summaryInclude),
            requireView<TextView>(R.id.lbl_assets, summaryInclude),
            requireView<TextView>(R.id.lbl_balance, summaryInclude),
            requireView<TextView>(R.id.lbl_bonus, summaryInclude),
            requireView<TextView>(R.id.lbl_credit, summaryInclude),
            requireView<TextView>(R.id.lbl_equity, summaryInclude),
            requireView<TextView>(R.id.lbl_freeMargin, summaryInclude),
            requireView<TextView>(R.id.lbl_holdingMargin, summaryInclude),
            requireView<TextView>(R.id.lbl_marginLevel, summaryInclude),
            requireView<TextView>(R.id.lbl_pl, summaryInclude),
            requireView<TextView>(R.id.lbl_total, summaryInclude),
            requireView<TextView>(R.id.lbl_usedMargin, summaryInclude),
            requireView<TextView>(R.id.tv_account, summaryInclude),
            requireView<TextView>(R.id.tv_assets, summaryInclude),
            requireView<TextView>(R.id.tv_balance, summaryInclude),
            requireView<TextView>(R.id.tv_bonus, summaryInclude),
            requireView<TextView>(R.id.tv_credit, summaryInclude),
            requireView<TextView>(R.id.tv_equity, summaryInclude),
            requireView<TextView>(R.id.tv_freeMargin, summaryInclude),
            requireView<TextView>(R.id.tv_holdingMargin, summaryInclude),
            requireView<TextView>(R.id.tv_marginLevel, summaryInclude),
            requireView<TextView>(R.id.tv_pl, summaryInclude),
            requireView<TextView>(R.id.tv_totalValue, summaryInclude),
            requireView<TextView>(R.id.tv_usedMargin, summaryInclude)
        )
        val toolbar: Toolbar = requireView(R.id.toolbar, root)
        val toolbarTitle: TextView = requireView(R.id.toolbar_title, root)
        requireView<AppCompatTextView>(R.id.tvAddScript1, root)
        requireView<AppCompatTextView>(R.id.tvAddScript2, root)
        val tvPrivateNews: TextView = requireView(R.id.tv_privateNews, root)
        val tvPubNews: TextView = requireView(R.id.tv_pubNews, root)
        val tvScript1Name: TextView = requireView(R.id.tvScript1Name, root)
        val tvScript1Price: TextView = requireView(R.id.tvScript1Price, root)
        val tvScript2Name: TextView = requireView(R.id.tvScript2Name, root)
        val tvScript2Price: TextView = requireView(R.id.tvScript2Price, root)
        // Positional as well; the order must match ActivityMainBinding's constructor.
        binding = ActivityMainBinding(
            bottomNav, bottomNavQuotes, clAddScript1, clAddScript2, groupAddScript1,
            groupAddScript1Value, groupAddScript2, groupAddScript2Value, ivSummaryIcon, llNews,
            llStickyScript, llSummary, newsDivider, progressBar, drawerLayout,
            slider, summary, toolbar, toolbarTitle, tvPrivateNews,
            tvPubNews, tvScript1Name, tvScript1Price, tvScript2Name, tvScript2Price
        )
        this.summaryBinding = binding.summaryInclude
        val username = NullChecks.prefs().pull("username", "")
        val password = NullChecks.prefs().pull("password", "")
        // Any of the three missing sends the user to login and stops here, leaving the lateinit
        // fields below unset; onDestroy, setMenuItemsVisible and updateStickyScripts check
        // initialization for that reason.
        if (username.isEmpty() || password.isEmpty() || TradeRepository.savedAccounts.isEmpty()) {
            openLoginScreen()
            return
        }
        setContentView(binding.layoutDrawer)
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Loaded once; updateSummaryVisibility reuses it for every row fade.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein)
        titleView = binding.toolbarTitle
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The drawer toggle is created before the drawer manager; onPostCreate calls syncState on
        // it.
        actionBarDrawerToggle = NavigationDrawerToggle(this, binding.layoutDrawer, binding.toolbar)
        drawerManager = DrawerManager(binding.slider, savedInstanceState, this)
        drawerManager.setup()
        // The user named as quotes-only, compared without case, gets the quotes bar and no summary
        // icon; everyone else gets the main bar.
        if (ServerStore.current.quotesOnlyUsers.equals(NullChecks.prefs().pull("username", ""), ignoreCase = true)) {
            binding.bottomNav.visibility = View.GONE
            binding.bottomNavQuotes.visibility = View.VISIBLE
            binding.ivSummaryIcon.visibility = View.GONE
        } else {
            binding.bottomNav.visibility = View.VISIBLE
            binding.bottomNavQuotes.visibility = View.GONE
            binding.ivSummaryIcon.visibility = View.VISIBLE
        }
        // These listeners do the fragment swaps; returning true keeps the tapped item selected.
        binding.bottomNav.setOnNavigationItemSelectedListener { item ->
            onBottomNavItemSelected(item)
            true
        }
        binding.bottomNavQuotes.setOnNavigationItemSelectedListener { item ->
            onQuotesNavItemSelected(item)
            true
        }
        // Quotes is the first screen; selecting its tab below also runs the listener, which puts
        // the same fragment in again.
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.container, quotesFragment)
        ft.commit()
        fragment = quotesFragment
        binding.ivSummaryIcon.setOnClickListener(this)
        binding.llSummary.setOnClickListener(this)
        binding.bottomNav.selectedItemId = R.id.item_quotes

        // Biometric sign-in is offered once, on the first run, and only when weak biometrics can
        // authenticate on this device; the flag is cleared before the dialog, so it is not asked
        // again even if dismissed.
        if (NullChecks.prefs().pull("isFirstRun", true)) {
            NullChecks.prefs().push("isFirstRun", false)
            val biometricManager = BiometricManager.from(applicationContext)
            if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
                AlertDialog.Builder(this).setTitle(
                    NullChecks.prefs().pull("selectedServerName", "Example Server One")
                ).setMessage(getString(R.string.biometric_confirm_content))
                    .setPositiveButton(android.R.string.yes, BiometricDialogListener(this))
                    .setNegativeButton(android.R.string.no, DialogClickHandler(21)).show()
            }
        }
        // A message the server asked to show after login appears on every creation while it is
        // non-empty.
        val serverMsg = NullChecks.prefs().pull("selectedServerAfterLoginMessage", "")
        if (serverMsg.isNotEmpty()) AlertDialog.Builder(this).setTitle(
            NullChecks.prefs().pull("selectedServerName", "Example Server One")
        ).setMessage(serverMsg).setPositiveButton(android.R.string.ok, DialogClickHandler(22)).show()

        // The first run stores the install time; later runs count whole days since then.
        val installedTimeMills = NullChecks.prefs().pull("installedDate", 0L)
        val date = Date(System.currentTimeMillis())
        if (installedTimeMills == 0L) {
            NullChecks.prefs().push("installedDate", date.time)
        } else {
            // On the first later run only, writes disabled = false into the preferences file named
            // after the package and records that this was done.
            if (!NullChecks.prefs().pull("ratedBefore", false)) {
                val sharedPref = this.getSharedPreferences(this.packageName, android.content.Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sharedPref.edit()
                editor.putBoolean("disabled", false)
                editor.apply()
                NullChecks.prefs().push("ratedBefore", true)
            }
            val installedDate = Date(installedTimeMills)
            val currentDate = Calendar.getInstance().timeInMillis
            val diff: Long = (currentDate - installedDate.time)
            // Integer division of milliseconds by a day: 6.9 days gives 6, so the rating dialog is
            // requested on every creation from day 7 on.
            val convertDays = diff / DateUtils.DAY_IN_MILLIS
            if (convertDays >= 7L) {
                val serverName = NullChecks.prefs().pull("selectedServerName", "Example Server")
                val ratingDialog = FiveStarsDialog(this)
                ratingDialog.rateText = "Tap a star to rate it on the store."
                ratingDialog.titleText = "Enjoying $serverName?"
                ratingDialog.reviewListener = RatingListener(9, serverName, this)
                ratingDialog.dismissListener = RatingDismissListener()
                ratingDialog.show()
            }
        }

        // A forced-update setting, default true, makes the update flow immediate, otherwise
        // flexible; the result of the update check goes to UpdateInfoHandler. The manager's
        // listener is removed again in onDestroy.
        val update = InAppUpdate()
        update.activity = this
        update.appUpdateManager = AppUpdateManagerFactory.create(this)
        update.updateType = if (NullChecks.prefs().pull("SELECTED_SERVER_ForceUpdate", true)) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        update.appUpdateManager.appUpdateInfo.addOnSuccessListener(SuccessListenerAdapter(UpdateInfoHandler(update, 0), 14))
        update.appUpdateManager.registerListener(update)
        inAppUpdate = update
        // Notification permission is asked at most once, when signed in or auto-login is on; below
        // Android 13 there is no runtime permission, so it is just marked as asked.
        if ((!UserRepository.isLoggedOut || NullChecks.prefs().pull("autoLogin", false)) &&
            !NullChecks.prefs().pull("pushPermissionAsked", false)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                NullChecks.prefs().push("pushPermissionAsked", true)
            }
        }
        // The intro for the summary icon waits until the terms are accepted.
        if (AppSettings.get().termsAccepted) showIntro()
        // MainDrawerListener receives the drawer's open and close events.
        binding.layoutDrawer.addDrawerListener(MainDrawerListener(this))
        // Starts loading the saved accounts; the observer reacts each time that list changes.
        TradeRepository.loadAccounts()
        TradeRepository.accountsLiveData.observe(
            this, ObserverAdapter(ActivityCallback(this, 9), 6)
        )

        binding.clAddScript1.setOnLongClickListener(MainLongClickListener(this, 0))
        binding.clAddScript2.setOnLongClickListener(MainLongClickListener(this, 1))
        binding.clAddScript1.setOnClickListener(MainClickListener(this, 3))
        binding.clAddScript2.setOnClickListener(MainClickListener(this, 4))
        // Window insets for the slider are handled by MainActivityCallbacks.
        ViewCompat.setOnApplyWindowInsetsListener(binding.slider, MainActivityCallbacks(this, 1))
    }

    /**
     * Inflates every section's items into one menu, using night variants where they exist, caches
     * them in fields and hands the quotes items to the quotes fragment; setMenuItemsVisible then
     * shows only what the current section needs.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chart, menu)
        menuInflater.inflate(R.menu.menu_history_type, menu)
        val isNightMode = NullChecks.prefs().pull("is_night_mode", false)
        listOf<Int>(
            if (isNightMode) R.menu.menu_history_filter_night else R.menu.menu_history_filter,
            if (isNightMode) R.menu.menu_quotes_night else R.menu.menu_quotes,
            if (isNightMode) R.menu.menu_write_mail_night else R.menu.menu_write_mail,
            if (isNightMode) R.menu.menu_sort_night else R.menu.menu_sort,
            if (isNightMode) R.menu.menu_add_night else R.menu.menu_add,
            if (isNightMode) R.menu.menu_cart_night else R.menu.menu_cart,
            R.menu.menu_chart_frag,
            R.menu.menu_custom_time
        ).forEach { menuInflater.inflate(it, menu) }
        // quote menu items
        menuAdd = menu.findItem(R.id.add_symbol)
        menuEdit = menu.findItem(R.id.edit)
        menuFavor = menu.findItem(R.id.favFilter)
        doneItem = menu.findItem(R.id.done)
        checkAllItem = menu.findItem(R.id.checkAll)
        uncheckAllItem = menu.findItem(R.id.uncheckAll)
        // The quotes fragment keeps its own references to the same items so it can change them
        // itself.
        quotesFragment.apply {
            this.add_symbol = menu.findItem(R.id.add_symbol)
            this.edit = menu.findItem(R.id.edit)
            this.fav = menu.findItem(R.id.favFilter)
            this.checkAll = menu.findItem(R.id.checkAll)
            this.uncheckAll = menu.findItem(R.id.uncheckAll)
            this.done = menu.findItem(R.id.done)
        }
        // mail
        writeMailItem = menu.findItem(R.id.write_mail)
        // other
        addMenuItem = menu.findItem(R.id.add_item)
        cartItem = menu.findItem(R.id.cart_item)
        oneClickTradingItem = menu.findItem(R.id.oneClickTrading)
        oneClickTradingClickedItem = menu.findItem(R.id.oneClickTrading_clicked)
        typeMenuItem = menu.findItem(R.id.item_type)
        scriptMenuItem = menu.findItem(R.id.item_script_filter)
        sortNameItem = menu.findItem(R.id.sort_name)
        sortTimeItem = menu.findItem(R.id.sort_time)
        customTimeItem = menu.findItem(R.id.custom_time)
        filterItem = menu.findItem(R.id.menu_filter)
        // The filter and period items use action views, so their buttons need their own click
        // listeners; taps on them do not reach onOptionsItemSelected.
        val filterItemMenu = filterItem.actionView
        val myMenuBtn = filterItemMenu?.findViewById<View>(R.id.btn_history_filter)
        myMenuBtn?.setOnClickListener(MainClickListener(this, 0))

        val timesFilterMenuItem = customTimeItem.actionView
        val timesFilterMenuBtn = timesFilterMenuItem?.findViewById<View>(R.id.btn_history_period)
        timesFilterMenuBtn?.setOnClickListener(MainClickListener(this, 2))
        setMenuItemsVisible()
        // Returning the super result keeps the menu shown.
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Observers are removed on a background coroutine; the update listener only when onCreate got
     * far enough to create it.
     */
    override fun onDestroy() {
        super.onDestroy()
        GlobalScope.launch { RedisManager.instance.deleteObservers() }
        if (this::inAppUpdate.isInitialized) {
            inAppUpdate.appUpdateManager.unregisterListener(inAppUpdate)
        }
    }

    /**
     * Routes toolbar items by id. The home button toggles the drawer only while the drawer icon is
     * enabled; in cart mode it is off, and the toolbar's own navigation listener is used instead.
     * Unknown ids go to super, and handled ones end as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && actionBarDrawerToggle.drawerIndicatorEnabled) {
            actionBarDrawerToggle.toggle()
            return true
        }
        when (item.itemId) {
            R.id.add_item -> {
                // The shared add item opens the form of the current section; other sections ignore
                // it.
                when (selectedDrawerId) {
                    DrawerIds.ALERTS -> openActivity(AddAlertActivity::class.java)
                    DrawerIds.CASH_REQUESTS -> openActivity(AddCashRequestActivity::class.java)
                    DrawerIds.DEPOSIT_REQUESTS -> openActivity(AddDepositRequestActivity::class.java)
                    DrawerIds.LOANS -> openActivity(AddLoanActivity::class.java)
                }
            }

            R.id.add_symbol -> openActivity(AddSymbolActivity::class.java)

            // Order matters: setting the summary tab runs onBottomNavItemSelected, which clears
            // cart mode and unlocks the drawer, so locking and setting cart mode must come after
            // it.
            R.id.cart_item -> {
                replaceFragment(cartFragment, fragment)
                fragment = cartFragment
                binding.bottomNav.selectedItemId = R.id.item_summary
                selectDrawerItem(DrawerIds.SOUQ)
                setDrawerLocked(true)
                AppSettings.get().isCartMode = true
                return true
            }

            R.id.checkAll -> quotesFragment.checkHideUnhideAll(true)

            R.id.done -> {
                editMode = false
                quotesFragment.toggleEditMode()
                return true
            }

            R.id.edit -> {
                editMode = true
                quotesFragment.toggleEditMode()
                return true
            }

            R.id.favFilter -> {
                // When the filter is on, tapping turns it off and restores the plain icon; when it
                // is off, it is turned on only with a non-empty watchlist.
                if (quotesFragment.isFavFilter) {
                    if (NullChecks.prefs().pull("is_night_mode", false)) menuFavor.setIcon(R.drawable.ic_favor_white) else menuFavor.setIcon(
                        R.drawable.ic_favor
                    )
                } else {
                    // With no session there is no watchlist key, so only the toast shows and
                    // nothing changes.
                    if (AppSettings.get().currentUserId.isEmpty()) {
                        Toast.makeText(this@MainActivity, "Please Add Symbols To Watchlist.", Toast.LENGTH_SHORT).show()
                        return true
                    }
                    val watchListText = NullChecks.prefs().pull(AppSettings.get().currentUserId, "")
                    val watchList = ArrayList<String>()
                    // Splitting an empty string yields one empty element, so the list is cleared
                    // explicitly; '12|40' gives two ids.
                    watchList.addAll(watchListText.split("|"))
                    if (watchListText == "") watchList.clear()
                    if (watchList.isEmpty()) {
                        Toast.makeText(this@MainActivity, "Please Add Symbols To Watchlist.", Toast.LENGTH_SHORT).show()
                        return true
                    }
                    menuFavor.setIcon(R.drawable.ic_un_favor)
                }
                // The fragment's flag and its adapter's filter are flipped together and the list
                // is filtered again.
                quotesFragment.isFavFilter = !quotesFragment.isFavFilter
                quotesFragment.symbolsAdapter().favoritesOnly = quotesFragment.isFavFilter
                quotesFragment.symbolsAdapter().applyFilter()
            }

            // Reveals the script and type filter items inside the history filter.
            R.id.menu_filter -> {
                scriptMenuItem.isVisible = true
                typeMenuItem.isVisible = true
            }

            // After each toggle only the opposite chart-trading item stays visible.
            R.id.oneClickTrading -> {
                chartFragment.showHideChartTrade(true)
                oneClickTradingClickedItem.isVisible = true
                oneClickTradingItem.isVisible = false
            }

            R.id.oneClickTrading_clicked -> {
                chartFragment.showHideChartTrade(false)
                oneClickTradingItem.isVisible = true
                oneClickTradingClickedItem.isVisible = false
            }

            // The sort choice is saved first because sortDeals and sortHistory read it; any
            // section other than deals is taken to be history.
            R.id.sort_name -> {
                NullChecks.prefs().push("isSortByName", true)
                if (selectedDrawerId == DrawerIds.DEALS) dealsFragment.viewModel.sortDeals()
                else historyFragment.sortHistory()
                sortTimeItem.isVisible = true
                sortNameItem.isVisible = false
            }

            R.id.sort_time -> {
                NullChecks.prefs().push("isSortByName", false)
                if (selectedDrawerId == DrawerIds.DEALS) dealsFragment.viewModel.sortDeals()
                else historyFragment.sortHistory()
                sortTimeItem.isVisible = false
                sortNameItem.isVisible = true
            }

            R.id.uncheckAll -> quotesFragment.checkHideUnhideAll(false)

            // Opens a blank mail composer.
            R.id.write_mail -> {
                val intent = Intent(this, MailComposerActivity::class.java)
                intent.putExtra("MailSubject", "")
                intent.putExtra("MailTo", "")
                startActivity(intent)
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled branch that did not return ends here as handled.
        return true
    }

    /**
     * Shown on every resume for as long as the session's forceChangePassword flag stays true.
     */
    fun showForceChangePassword() {
        val isSetPass = AppSettings.get().forceChangePassword

        if (isSetPass) {
            val text = getString(R.string.force_change_pw)

            AlertDialog.Builder(this).setTitle(NullChecks.prefs().pull("selectedServerName", "Example Server One"))
                .setMessage(text).setPositiveButton(android.R.string.ok, DialogActionListener(this, 8)).show()
        }
    }

    /**
     * Asks each summary label and value to lay out again, then refills the panel on the activity's
     * lifecycle scope, which runs on the main thread and is cancelled with the activity.
     */
    fun restart() {
        summaryBinding.apply {
            tvPl.requestLayout()
            tvBonus.requestLayout()
            tvEquity.requestLayout()
            tvAssets.requestLayout()
            tvCredit.requestLayout()
            tvBalance.requestLayout()
            tvFreeMargin.requestLayout()
            tvAccount.requestLayout()
            tvHoldingMargin.requestLayout()
            tvMarginLevel.requestLayout()
            tvTotalValue.requestLayout()
            tvUsedMargin.requestLayout()
            lblPl.requestLayout()
            lblBonus.requestLayout()
            lblEquity.requestLayout()
            lblAssets.requestLayout()
            lblCredit.requestLayout()
            lblBalance.requestLayout()
            lblFreeMargin.requestLayout()
            lblAccount.requestLayout()
            lblHoldingMargin.requestLayout()
            lblMarginLevel.requestLayout()
            lblTotal.requestLayout()
            lblUsedMargin.requestLayout()
        }
        lifecycleScope.launch {
            fillAccountSummary()
        }
    }

    /**
     * Paints all values one colour, then tests holding and used margin against equity: above it,
     * both label and value turn red; otherwise the value is blue and the label takes the theme's
     * text colour. Example: used 6000 with equity 5000 is red. The blanket colour has to come
     * first or it would undo these.
     */
    fun setSummaryTextColor(color: Int) {
        summaryBinding.apply {
            tvBalance.setTextColor(color)
            tvFreeMargin.setTextColor(color)
            tvPl.setTextColor(color)
            tvEquity.setTextColor(color)
            tvUsedMargin.setTextColor(color)
            tvHoldingMargin.setTextColor(color)
            tvMarginLevel.setTextColor(color)
            tvCredit.setTextColor(color)
            tvBonus.setTextColor(color)
            tvAccount.setTextColor(color)
        }

        val isNightMode = NullChecks.prefs().pull("is_night_mode", false)

        val labelColor = if (isNightMode) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            ContextCompat.getColor(this, R.color.black)
        }
        if (AccountRepository.holdingMargin() > AccountRepository.summary.equity) {
            summaryBinding.tvHoldingMargin.setTextColor(ContextCompat.getColor(this, R.color.color_red_200))
            summaryBinding.lblHoldingMargin.setTextColor(ContextCompat.getColor(this, R.color.color_red_200))
        } else {
            summaryBinding.tvHoldingMargin.setTextColor(ContextCompat.getColor(this, R.color.color_blue_200))
            summaryBinding.lblHoldingMargin.setTextColor(labelColor)
        }
        if (AccountRepository.summary.usedMargin > AccountRepository.summary.equity) {
            summaryBinding.tvUsedMargin.setTextColor(ContextCompat.getColor(this, R.color.color_red_200))
            summaryBinding.lblUsedMargin.setTextColor(ContextCompat.getColor(this, R.color.color_red_200))
        } else {
            summaryBinding.tvUsedMargin.setTextColor(ContextCompat.getColor(this, R.color.color_blue_200))
            summaryBinding.lblUsedMargin.setTextColor(labelColor)
        }
    }

    /**
     * Shows the summary icon tap target until it has been seen; introScreenClicked, passed as the
     * callback, stores the seen flag.
     */
    fun showIntro() {
        val isIconIntroSeen = NullChecks.prefs().pull("SUMMARY_ICON_INTRO_SEEN", false)
        if (isIconIntroSeen) return

        val prepareTargetSummaryIcon = createTapTarget(
            binding.ivSummaryIcon,
            NullChecks.appContext().getString(R.string.financial_standing_intro_Tittle),
            NullChecks.appContext().getString(R.string.financial_standing_intro_Description)
        )

        showTapTarget(prepareTargetSummaryIcon, ::introScreenClicked)
    }

    fun introScreenClicked() {
        NullChecks.prefs().push("SUMMARY_ICON_INTRO_SEEN", true)
    }

    /**
     * Request 500 only logs a failed update flow. Request 101 follows the install-permission
     * screen: it downloads the APK from the server's address when installs are now allowed,
     * otherwise it shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 500 && resultCode != RESULT_OK) {
            Log.e("ERROR", "Update flow failed! Result code: $resultCode")
        }
        if (requestCode == 101) {
            if (packageManager.canRequestPackageInstalls()) {
                AppSettings.get().downloadApk(ServerStore.current.androidURL)
            } else {
                Toast.makeText(this, "Permission denied. Cannot install the APK.", Toast.LENGTH_SHORT).show()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Syncing after restore brings the drawer icon in line with the drawer's open state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        actionBarDrawerToggle.syncState()
    }

    /**
     * Request 1 downloads the APK once the first permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppSettings.get().downloadApk(ServerStore.current.androidURL)
        }
    }

    /**
     * Reattaches what onPause removed and rechecks state: update check, feed observer, version
     * prompt, login check, event listeners, data refresh, summary, observers, terms and password
     * notices. It must stay paired with onPause, which drops the listeners and observers added
     * here.
     */
    override fun onResume() {
        // Read before this screen's resume marks the app visible again
        val wasVisible = ATraderApp.isAppVisible
        super.onResume()
        // Rechecks for an update on every resume, with the handler in its resume mode.
        inAppUpdate.appUpdateManager.appUpdateInfo.addOnSuccessListener(SuccessListenerAdapter(UpdateInfoHandler(inAppUpdate, 1), 15))
        // The shared feed calls update on this activity until onStop removes the observers.
        RedisManager.instance.addObserver(this)
        inBackground = false
        // Marks this screen as the app's current one and the app as visible; the earlier
        // visibility was read first.
        ATraderApp.currentActivity = this
        ATraderApp.isAppVisible = true
        if (!reviewHelperDone) {
            val androidURL = ServerStore.current.androidURL
            // The server's build is newer than this one (2.1.17) when its first differing part is greater
            val build = ServerStore.current.androidBuild.split(".").map { it.toIntOrNull() ?: 0 }
            val newer = build.zip(listOf(2, 1, 17)).firstOrNull { it.first != it.second }?.let { it.first > it.second } ?: build.drop(3).any { it > 0 }
            // The prompt needs a download address as well as a newer build; the done flag below is
            // set either way, so cancelling it lasts until the activity is recreated.
            if (!androidURL.isNullOrBlank() && newer) {
                AlertDialog.Builder(NullChecks.activity()).setTitle(NullChecks.activity().getString(R.string.new_version_available))
                    .setMessage(NullChecks.activity().getString(R.string.a_new_version_of_the_app_is_available_do_you_want_to_download_it))
                    .setPositiveButton(NullChecks.appContext().getString(R.string.download), DialogClickHandler(6))
                    .setNegativeButton(NullChecks.appContext().getString(R.string.btn_cancel), null).show()
            }
            reviewHelperDone = true
        }
        // checking login
        Log.e("checkLogin", "checkLogin: performing")
        // The flag is cleared first so the next resume does not check again; the connection
        // restarts only when the app comes back from not being visible, then autoLogin runs on the
        // main thread without forcing the login screen.
        if (AppSettings.get().needsLoginCheck) {
            AppSettings.get().needsLoginCheck = false
            if (!wasVisible) restartConnection()
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) { autoLogin(false) }
            }
        } else {
            // Without a pending login check, MainActivityTask(this, 0) is posted to run on the
            // main thread after the current work.
            binding.slider.post(MainActivityTask(this, 0))
        }

        // The same five topics that onPause unsubscribes.
        EventBus.subscribe("com.lanredor.arktrader.GetFS", fsListener)
        EventBus.subscribe("com.lanredor.arktrader.GetAccountNotifications", accountNotificationsListener)
        EventBus.subscribe("com.lanredor.arktrader.GetAllMails", allMailsListener)
        EventBus.subscribe("com.lanredor.arktrader.GetAllSymbols", allSymbolsListener)
        EventBus.subscribe("com.lanredor.arktrader.GetOpenPositions", openPositionsListener)

        // refreshData fills the summary again when its reply arrives; the call below fills it at
        // once from what is already loaded.
        refreshData()

        fillAccountSummary()
        updateSummaryVisibility()
        drawerManager.refresh(DrawerSection.ALL)

        loadingTimer.cancel()
        // The news rows start hidden on every resume.
        binding.llNews.visibility = View.GONE
        binding.tvPubNews.visibility = View.GONE
        binding.tvPrivateNews.visibility = View.GONE
        binding.newsDivider.visibility = View.GONE

        // Read again on every resume, from the current resources.
        mediumAnimTime = resources.getInteger(android.R.integer.config_mediumAnimTime)
        // Observers added here are removed in onPause, so each resume adds exactly one of each.
        mainViewModel.newsRepository.news.observe(
            this, MainObserver(this, 0)
        )
        mainViewModel.customerRepository.customerLiveData.observe(
            this, MainObserver(this, 1)
        )
        showTermsConditions()
        showForceChangePassword()
        // Any drawer left open is closed on return.
        binding.slider.drawerLayout?.closeDrawers()
    }

    /**
     * Applies the two saved summary flags: isSummaryShowed governs the whole panel, the icon and
     * the bar colour; isSummaryExpanded governs rows 2 to 5, with a fade. The quotes-only user
     * never sees the panel, and physical accounts stop after the first part because
     * fillAccountSummary keeps their rows hidden.
     */
    fun updateSummaryVisibility() {
        val isSummaryShowed = NullChecks.prefs().pull("isSummaryShowed", true)
        val isNightMode = NullChecks.prefs().pull("is_night_mode", false)

        if (isSummaryShowed) {
            binding.llSummary.visibility = if (ServerStore.current.quotesOnlyUsers.equals(NullChecks.prefs().pull("username", ""), ignoreCase = true)) {
                View.GONE
            } else View.VISIBLE
            val drawable = if (isNightMode) {
                ContextCompat.getDrawable(this, R.drawable.ic_summary_dark)
            } else {
                ContextCompat.getDrawable(this, R.drawable.ic_summary_light)
            }
            binding.ivSummaryIcon.setImageDrawable(drawable)
            binding.bottomNav.setBackgroundColor(getColor(R.color.color_background))
        } else {
            binding.llSummary.visibility = View.GONE
            binding.bottomNav.setBackgroundColor(
                if (isNightMode) getColor(R.color.light_black) else getColor(R.color.light_bg_color)
            )
            binding.ivSummaryIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_summary_up_trans))
        }
        if (NullChecks.prefs().pull("isPhysical", false)) return
        // When expanding, the rows are made visible before the fade starts; when collapsing, the
        // fade starts first and the rows are then set to GONE.
        if (NullChecks.prefs().pull("isSummaryExpanded", true)) {
            summaryBinding.layoutSummary2.visibility = View.VISIBLE
            summaryBinding.layoutSummary3.visibility = View.VISIBLE
            summaryBinding.layoutSummary4.visibility = View.VISIBLE
            summaryBinding.layoutSummary5.visibility = View.VISIBLE
            summaryBinding.layoutSummary2.startAnimation(fadeInAnimation)
            summaryBinding.layoutSummary3.startAnimation(fadeInAnimation)
            summaryBinding.layoutSummary4.startAnimation(fadeInAnimation)
            summaryBinding.layoutSummary5.startAnimation(fadeInAnimation)
        } else {
            summaryBinding.layoutSummary2.startAnimation(fadeInAnimation)
            summaryBinding.layoutSummary3.startAnimation(fadeInAnimation)
            summaryBinding.layoutSummary4.startAnimation(fadeInAnimation)
            summaryBinding.layoutSummary5.startAnimation(fadeInAnimation)
            summaryBinding.layoutSummary2.visibility = View.GONE
            summaryBinding.layoutSummary3.visibility = View.GONE
            summaryBinding.layoutSummary4.visibility = View.GONE
            summaryBinding.layoutSummary5.visibility = View.GONE
        }
    }

    /**
     * Decides whether the app went to the background and drops the listeners and observers that
     * onResume added.
     */
    override fun onPause() {
        super.onPause()

        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Looks only at the topmost task.
        val appsList: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(1)
        // the app went to background when another package is on top
        if (appsList.isNotEmpty()) {
            val topActivity = appsList.firstOrNull()?.topActivity
            if (topActivity?.packageName != packageName) inBackground = true
        }
        EventBus.unsubscribe("com.lanredor.arktrader.GetFS", fsListener)
        EventBus.unsubscribe("com.lanredor.arktrader.GetAccountNotifications", accountNotificationsListener)
        EventBus.unsubscribe("com.lanredor.arktrader.GetAllSymbols", allSymbolsListener)
        EventBus.unsubscribe("com.lanredor.arktrader.GetAllMails", allMailsListener)
        EventBus.unsubscribe("com.lanredor.arktrader.GetOpenPositions", openPositionsListener)
        // onResume observes them afresh
        mainViewModel.newsRepository.news.removeObservers(this)
        mainViewModel.customerRepository.customerLiveData.removeObservers(this)
    }

    /**
     * The slider's and then the header's state are added to the bundle before super saves it; each
     * call returns the bundle to use next.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //add the values which need to be saved from the drawer to the bundle
        var outState = outState
        outState = binding.slider.saveInstanceState(outState)
        //add the values which need to be saved from the accountHeader to the bundle
        outState = drawerManager.header().saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Observers are removed on every stop; with disconnectOnStop set, the subscriptions and the
     * heartbeat job are ended too, and the job reference is cleared afterwards.
     */
    override fun onStop() {
        super.onStop()
        GlobalScope.launch { RedisManager.instance.deleteObservers() }
        if (AppSettings.get().disconnectOnStop) {
            RedisManager.unsubscribeAll()
            UserRepository.heartBeatJob?.cancel()
            UserRepository.heartBeatJob = null
        }
    }

    /**
     * In cart mode the first press leaves the cart and unlocks the drawer. Otherwise a press opens
     * the drawer if it is closed, sets backPressCount to 1 and schedules BackPressResetTask after
     * 3 seconds, or closes the drawer if it is open. A press while backPressCount is 1 plays the
     * logout sound, marks the session logged out, unsubscribes and ends the process.
     */
    override fun onBackPressed() {
        if (backPressCount == 0) {
            if (AppSettings.get().isCartMode) {
                closeCart()
                actionBarDrawerToggle.setDrawerIndicatorEnabled(true)
                binding.slider.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                return
            }
            // The slider has to sit inside a drawer here, or this throws.
            val drawerLayout = binding.slider.drawerLayout!!
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.slider.drawerLayout?.openDrawer(GravityCompat.START)
                backPressCount = 1
                Timer().schedule(BackPressResetTask(this), 3000L)
                Toast.makeText(NullChecks.appContext(), R.string.back_pressed, Toast.LENGTH_SHORT).show()
                return
            }
            binding.slider.drawerLayout?.closeDrawers()
            return
        }
        if (MultiTypeHandler.instance == null) {
            MultiTypeHandler.instance = MultiTypeHandler(23)
        }
        MultiTypeHandler.instance!!.playSound(this, "logout")
        UserRepository.isLoggedOut = true
        RedisManager.unsubscribeAll()
        // Closes every activity of the task before the process exits.
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Called by the observed feed, on the thread that notifies, to rewrite the summary.
     */
    override fun update(o: Observable?, arg: Any?) {
        fillAccountSummary()
    }

    /**
     * Places the terms screen over the main layout when a session exists and the terms are not yet
     * accepted; commitAllowingStateLoss does not throw if the state was already saved.
     */
    fun showTermsConditions() {
        if (AppSettings.get().currentUserId.isEmpty() || AppSettings.get().termsAccepted) {
            return
        }
        termConditionsFragment = TermsConditionsFragment()
        val ftx = supportFragmentManager.beginTransaction()
        ftx.replace(R.id.layout_main, termConditionsFragment)
        ftx.commitAllowingStateLoss()
    }

    /**
     * An empty action gives empty action text, and Snackbar shows no action button for empty text;
     * otherwise ClickHandler(12) receives the action string. An IllegalArgumentException, which
     * Snackbar.make throws when it finds no suitable parent, is only printed.
     */
    fun showSnackbar(msg: String?, action: String) {
        var actionText = ""
        if (action != "") {
            actionText = NullChecks.appContext().getString(R.string.snack_check)
        }
        try {
            val fm: FragmentManager = supportFragmentManager
            fm.fragments.firstOrNull { it.isVisible } ?: quotesFragment
            val snackbar = Snackbar.make(
                binding.layoutDrawer,
                msg.toString(),
                Snackbar.LENGTH_LONG
            )
            snackbar.setAction(actionText, ClickHandler(12, action, this))
            // The message text is made white by reaching into the content layout.
            val contentLayout = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
            contentLayout.messageView.setTextColor(Color.WHITE)
            snackbar.show()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns when called before onCreate has set up the view model and binding. Each of the two
     * slots shows its saved symbol with its price, or the add placeholder when there is none;
     * isStickyScript, default true, hides the whole strip when off.
     */
    fun updateStickyScripts() {
        if (!this::mainViewModel.isInitialized || !this::binding.isInitialized) {
            return
        }
        if (NullChecks.prefs().pull("isStickyScript", true)) {
            binding.llStickyScript.visibility = View.VISIBLE
            // script 1
            val symbol = mainViewModel.findStickySymbol("script1")
            if (symbol != null) {
                stickyScript1 = symbol
                binding.groupAddScript1.visibility = View.GONE
                binding.groupAddScript1Value.visibility = View.VISIBLE
                binding.tvScript1Name.text = symbol.name
                // The precision comes from the symbol's digits: 3 digits and 1.23456 give '1.235';
                // Locale.US fixes the decimal point.
                binding.tvScript1Price.text = String.format(Locale.US, "%." + symbol.digits + "f", symbol.bidWithSpread)
                binding.tvScript1Price.setTextColor(symbol.getTextColor(symbol.bidChangeStatus))
            } else {
                binding.groupAddScript1.visibility = View.VISIBLE
                binding.groupAddScript1Value.visibility = View.GONE
            }
            // script 2
            val symbol2 = mainViewModel.findStickySymbol("script2")
            if (symbol2 != null) {
                stickyScript2 = symbol2
                binding.groupAddScript2.visibility = View.GONE
                binding.groupAddScript2Value.visibility = View.VISIBLE
                binding.tvScript2Name.text = symbol2.name
                binding.tvScript2Price.text =
                    String.format(Locale.US, "%." + symbol2.digits + "f", symbol2.bidWithSpread)
                binding.tvScript2Price.setTextColor(symbol2.getTextColor(symbol2.bidChangeStatus))
            } else {
                binding.groupAddScript2.visibility = View.VISIBLE
                binding.groupAddScript2Value.visibility = View.GONE
            }
        } else {
            binding.llStickyScript.visibility = View.GONE
        }
    }

    /**
     * Replaces the cart badge each time: the old one is detached first so badges do not pile up on
     * the toolbar item, then a red one showing the item count is attached.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    fun updateCartBadge() {
        if (::badge.isInitialized) BadgeUtils.detachBadgeDrawable(badge, binding.toolbar, R.id.cart_item)
        badge = BadgeDrawable.create(binding.toolbar.context)
        badge.backgroundColor = Color.RED
        badge.number = Math.max(0, SouqCart.items.size)
        BadgeUtils.attachBadgeDrawable(badge, binding.toolbar, R.id.cart_item)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

/** The session, the broker's settings and the account figures under the names this screen reads them by. */
private fun AppSettings.Companion.get() = getInstance()
/**
 * The session's account id, empty when no one is signed in; many methods here return early on
 * empty.
 */
private val AppSettings.currentUserId get() = accountId
private val UserRepository.users get() = accountUsers
/**
 * The setter writes the shared current server, as showSymbolSheet does.
 */
private var ServerStore.current: Server
    get() = currentServer
    set(value) { currentServer = value }
private fun ServerStore.store() = serverStore.value
private fun ServerSettings.findByServer(name: String) = findServer(name)
/**
 * The account figures; an accountId of 0 there means nothing is loaded yet.
 */
private val AccountRepository.summary get() = account
private fun AccountRepository.holdingMargin() = account.holdingMargin

/*
 * Builds and drives the main screen's navigation drawer. setup must run once, before the drawer is
 * used: it attaches the account header, wires the three ProfileClickHandler kinds, fills the items
 * through refresh and only then restores the saved drawer and header state. refresh rebuilds the
 * whole item list from the current server and customer on every call. Each item tap goes to the
 * open handler first and then to keepLastScreen, which records the screen in preferences and, when
 * it can, in the current fragment's database.
 */
package unnamed

import android.os.Bundle
import com.forextapp.forext.R
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

/**
 * The main screen's drawer: the account header with the saved logins (ProfileClickHandler 0
 * switches to one, 1 removes one) over the sections (ProfileClickHandler 2 opens one). An opened
 * section is kept as the login's last screen while it opens on its last screen.
 */
class DrawerManager(
    @JvmField val slider: MaterialDrawerSliderView,
    private val savedInstanceState: Bundle?,
    @JvmField val activity: MainActivity
) {
    /**
     * Created with the activity as its context; header() returns this same object, so each manager
     * has exactly one header.
     */
    private val header = AccountHeaderView(activity)

    fun header() = header

    fun setup() {
        header.attachToSliderView(slider)
        header.onAccountHeaderListener = ProfileClickHandler(this, 0)
        header.onAccountHeaderItemLongClickListener = ProfileClickHandler(this, 1)
        val open = ProfileClickHandler(this, 2)
        // The open handler's result is what the drawer gets back, and keepLastScreen runs after it
        // for every tapped item, whatever that result is.
        slider.onDrawerItemClickListener = { view, item, position ->
            open(view, item, position).also { keepLastScreen(item) }
        }
        // The items are listed before the saved state is applied below, so the restored state
        // meets a filled adapter instead of an empty one.
        refresh(DrawerSection.ALL)
        slider.setSavedInstance(savedInstanceState)
        header.withSavedInstance(savedInstanceState)
    }

    /** Lists the sections the broker and the customer have, and the saved logins. */
    fun refresh(section: DrawerSection) {
        // Read once per refresh; the filter below decides the chart, souq and support items from
        // this server.
        val server = ServerStore.currentServer
        val items = listOf(
            DrawerIds.QUOTES to R.string.quotes,
            DrawerIds.CHART to R.string.chart,
            DrawerIds.DEALS to R.string.deals,
            DrawerIds.NET_DEALS to R.string.net_deals,
            DrawerIds.HISTORY to R.string.history,
            DrawerIds.SOUQ to R.string.souq,
            DrawerIds.ALERTS to R.string.alerts,
            DrawerIds.NEWS to R.string.news,
            DrawerIds.ECONOMIC_CALENDAR to R.string.economic_calendar,
            DrawerIds.REPORTS to R.string.reports,
            DrawerIds.MAIL to R.string.mail,
            DrawerIds.DEPOSIT to R.string.deposit,
            DrawerIds.DEPOSIT_REQUESTS to R.string.deposit_requests,
            DrawerIds.WITHDRAW to R.string.withdraw,
            DrawerIds.CASH_REQUESTS to R.string.cash_requests,
            DrawerIds.LOANS to R.string.loans,
            DrawerIds.TRANSFERS to R.string.transfers,
            DrawerIds.PROFILE to R.string.profile,
            DrawerIds.SETTINGS to R.string.settings,
            DrawerIds.SUPPORT to R.string.support,
            DrawerIds.CONTACTS to R.string.contacts,
            DrawerIds.ABOUT to R.string.about,
            DrawerIds.SHARE to R.string.share,
            DrawerIds.LOGOUT to R.string.logout
        ).filter { (id, _) ->
            when (id) {
                // Chart is listed unless the server sets hideChart.
                DrawerIds.CHART -> !server.hideChart
                // Souq needs a loaded customer whose enableESouq is true; a null customer or a
                // null flag hides it.
                DrawerIds.SOUQ -> CustomerRepository.customer?.enableESouq == true
                // Support is listed when either URL has a non-whitespace character; with both
                // blank it is hidden.
                DrawerIds.SUPPORT -> server.supportURLAndroid.isNotBlank() || server.supportURL.isNotBlank()
                else -> true
            }
        }.map { (id, title) ->
            PrimaryDrawerItem().apply {
                identifier = id
                name = activity.getString(title)
                // Share, Logout and Support are never selectable, so a tap on them never becomes
                // the selection and keepLastScreen skips them.
                isSelectable = id != DrawerIds.SHARE && id != DrawerIds.LOGOUT && id != DrawerIds.SUPPORT
                // Marks the item that matches the activity's current selection, so a rebuild keeps
                // the highlight; since ids are unique, at most one item matches.
                isSelected = id == activity.selectedDrawerId
            }
        }
        // Replaces every item at once, so repeated refreshes never pile up duplicate entries.
        slider.itemAdapter.set(items)
        // ALL also reloads the saved logins into the header through the activity.
        if (section == DrawerSection.ALL) activity.loadProfiles()
    }

    /** With "open on the last screen" on, the section just opened is where the login opens next. */
    private fun keepLastScreen(item: IDrawerItem<*>) {
        // Stops for non-selectable items and when the isOpenFromLeft preference is unset or false.
        if (!item.isSelectable || !NullChecks.prefs().pull("isOpenFromLeft", false)) return
        // Example: tapping Deals with the preference on stores 3 under LAST_SCREEN; when the shown
        // fragment is a BaseFragment it saves 3 too, otherwise only the preference holds it.
        NullChecks.prefs().push("LAST_SCREEN", item.identifier)
        (activity.fragment as? BaseFragment)?.saveLastScreenToDb(item.identifier)
    }
}

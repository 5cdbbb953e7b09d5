/*
 * Forwards every drawer event to MainActivity's ActionBarDrawerToggle so the toolbar icon tracks
 * the drawer, and refreshes the profile header whenever the drawer opens.
 */
package com.lanredor.arktrader.view

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** The main screen's drawer: its toggle follows the drawer, and the header shows the account when it opens. */
class MainDrawerListener(val activity: MainActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = activity.actionBarDrawerToggle.onDrawerSlide(drawerView, slideOffset)

    override fun onDrawerOpened(drawerView: View) {
        activity.actionBarDrawerToggle.onDrawerOpened(drawerView)
        // The header is refreshed on every opening, so it shows the account as it is at that
        // moment.
        activity.updateProfileHeader()
    }

    override fun onDrawerClosed(drawerView: View) = activity.actionBarDrawerToggle.onDrawerClosed(drawerView)

    override fun onDrawerStateChanged(newState: Int) = activity.actionBarDrawerToggle.onDrawerStateChanged(newState)
}

/*
 * Builds the settings page in code from SwitchCompat rows. Each row starts from a stored
 * preference and writes it back on change, and the two-factor switch from SecurityFragment is
 * added at the end.
 */
package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.forextapp.forext.R
import com.lanredor.arktrader.view.BiometricDialogListener
import unnamed.NullChecks

/**
 * The app's switches: the pinned symbols bar, night mode, biometric login and opening on the last
 * used screen (ScreenToggleListener), and two-factor sign-in.
 */
class SettingsFragment : SecurityFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val prefs = NullChecks.prefs()
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        // 16 dp in pixels: at a density of 2.0 this is 32 px, and each switch gets half of that
        // above and below.
        val padding = (16 * resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding, padding, padding)
        fun switch(title: Int, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
            val switch = SwitchCompat(requireContext())
            switch.setText(title)
            switch.isChecked = checked
            switch.setPadding(0, padding / 2, 0, padding / 2)
            switch.setOnCheckedChangeListener(listener)
            layout.addView(switch)
        }
        // The second argument to pull is the key's default while nothing is stored.
        switch(R.string.setting_sticky_scripts, prefs.pull("isStickyScript", true)) { _, on -> prefs.push("isStickyScript", on) }
        // The activity is recreated after the value is stored, so it rebuilds under the new mode.
        switch(R.string.setting_night_mode, prefs.pull("is_night_mode", false)) { _, on -> prefs.push("is_night_mode", on); activity?.recreate() }
        // Turning biometrics on also saves credentials through BiometricDialogListener; turning it
        // off only stores the flag.
        switch(R.string.use_biometrics, prefs.pull("isBiometricEnabled", false)) { _, on -> prefs.push("isBiometricEnabled", on); if (on) BiometricDialogListener.saveCredentials(requireActivity()) }
        // This switch reads "isOpenFromLeft" but hands its changes to ScreenToggleListener instead
        // of writing them here.
        switch(R.string.setting_last_screen, prefs.pull("isOpenFromLeft", false), ScreenToggleListener(this))
        layout.addView(twoFactorSwitch(requireContext()))
        return layout
    }
}

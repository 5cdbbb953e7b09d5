package com.lanredor.arktrader.view.fragment

import android.widget.CompoundButton
import unnamed.DrawerIds
import unnamed.NullChecks

class ScreenToggleListener(private val fragment: BaseFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Unchecking resets the last screen to the quotes screen in both prefs and the database.
        if (!isChecked){
            NullChecks.prefs().push("LAST_SCREEN",DrawerIds.QUOTES)
            fragment.saveLastScreenToDb(DrawerIds.QUOTES)
        }
        val isOpenFromLeft = isChecked
        // The checked state is saved to prefs and the database.
        NullChecks.prefs().push("isOpenFromLeft",isOpenFromLeft)
        fragment.saveLastScreenEnabled(isOpenFromLeft)
    }
}

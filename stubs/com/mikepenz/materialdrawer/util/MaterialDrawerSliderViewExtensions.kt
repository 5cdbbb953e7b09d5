// Stand-in for mikepenz MaterialDrawer (not served by Maven Central): finding a slider's item by
// its identifier.
package com.mikepenz.materialdrawer.util

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

fun MaterialDrawerSliderView.getDrawerItem(identifier: Long): IDrawerItem<*>? =
    itemAdapter.adapterItems.firstOrNull { it.identifier == identifier }

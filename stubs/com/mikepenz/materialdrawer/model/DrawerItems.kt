// Stand-in for mikepenz MaterialDrawer (not served by Maven Central): the item classes, a plain
// drawer entry and an account profile.
package com.mikepenz.materialdrawer.model

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.Describable
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.model.interfaces.Iconable
import com.mikepenz.materialdrawer.model.interfaces.ImageHolder
import com.mikepenz.materialdrawer.model.interfaces.Nameable

abstract class AbstractDrawerItem : IDrawerItem<RecyclerView.ViewHolder>, Nameable, Describable, Iconable {
    override var identifier = -1L
    override var isEnabled = true
    override var isSelectable = true
    override var isSelected = false
    override var name: CharSequence? = null
    override var description: CharSequence? = null
    override var icon: ImageHolder? = null
}

/** A drawer entry: icon, name and an optional line of description. */
open class PrimaryDrawerItem : AbstractDrawerItem()

open class ProfileDrawerItem : AbstractDrawerItem(), IProfile {
    override var isNameShown = false
}

// Stand-in for mikepenz MaterialDrawer (not served by Maven Central): the drawer item and profile
// interfaces and the extension properties the app sets on its items.
package com.mikepenz.materialdrawer.model.interfaces

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** One row of the drawer list; the slider draws it from the interfaces below that it implements. */
interface IDrawerItem<VH : RecyclerView.ViewHolder> {
    var identifier: Long
    var isEnabled: Boolean
    var isSelectable: Boolean
    var isSelected: Boolean
}

interface Nameable { var name: CharSequence? }

interface Describable { var description: CharSequence? }

/** An icon given either as a drawable resource or as an image address. */
class ImageHolder(val res: Int = 0, val url: String? = null) {
    /**
     * Loads an address with Glide itself; in MaterialDrawer an image address is loaded only
     * through the DrawerImageLoader that the app sets up.
     */
    fun applyTo(view: ImageView) {
        if (url != null) Glide.with(view).load(url).into(view) else view.setImageResource(res)
    }
}

interface Iconable { var icon: ImageHolder? }

/** A saved account shown in the account header. */
interface IProfile : Nameable, Describable, Iconable {
    var identifier: Long
    var isSelectable: Boolean
    var isNameShown: Boolean
}

var Nameable.nameText: CharSequence
    get() = name ?: ""
    set(value) { name = value }

var Describable.descriptionText: CharSequence
    get() = description ?: ""
    set(value) { description = value }

var Iconable.iconRes: Int
    get() = icon?.res ?: 0
    set(value) { icon = ImageHolder(res = value) }

var Iconable.iconUrl: String
    get() = icon?.url ?: ""
    set(value) { icon = ImageHolder(url = value) }

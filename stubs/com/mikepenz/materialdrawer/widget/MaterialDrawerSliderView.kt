// Stand-in for mikepenz MaterialDrawer (not served by Maven Central): the drawer's slider, a view
// with an optional header over a list of drawer items. A tap selects the item and reports it to
// onDrawerItemClickListener; unless the listener consumes it (returns true) the drawer closes.
package com.mikepenz.materialdrawer.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.materialdrawer.model.interfaces.Describable
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Iconable
import com.mikepenz.materialdrawer.model.interfaces.Nameable

open class MaterialDrawerSliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val headerContainer = FrameLayout(context)
    val recyclerView = RecyclerView(context)
    val itemAdapter = ItemAdapter<IDrawerItem<*>>()
    val selectExtension = SelectExtension(this)
    var onDrawerItemClickListener: ((View?, IDrawerItem<*>, Int) -> Boolean)? = null
    var onDrawerItemLongClickListener: ((View, IDrawerItem<*>, Int) -> Boolean)? = null
    var closeOnClick = true

    var headerView: View? = null
        set(value) {
            field = value
            headerContainer.removeAllViews()
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                headerContainer.addView(value)
            }
        }

    val drawerLayout: DrawerLayout? get() = parent as? DrawerLayout

    val selectedItemIdentifier: Long get() = itemAdapter.adapterItems.firstOrNull { it.isSelected }?.identifier ?: -1L

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(headerContainer, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        content.addView(recyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = Rows()
        itemAdapter.onChanged = { recyclerView.adapter?.notifyDataSetChanged() }
    }

    /** Selects the item with this identifier; with fireOnClick it is reported as if tapped. */
    @JvmOverloads
    fun setSelection(identifier: Long, fireOnClick: Boolean = true) {
        val position = itemAdapter.adapterItems.indexOfFirst { it.identifier == identifier }
        if (position >= 0) select(position, null, fireOnClick)
    }

    private fun select(position: Int, view: View?, fire: Boolean): Boolean {
        val item = itemAdapter.getAdapterItem(position)
        if (item.isSelectable) {
            itemAdapter.adapterItems.forEach { it.isSelected = it === item }
            recyclerView.adapter?.notifyDataSetChanged()
        }
        return fire && onDrawerItemClickListener?.invoke(view, item, position) == true
    }

    @JvmOverloads
    fun saveInstanceState(savedInstanceState: Bundle, prefix: String = ""): Bundle {
        savedInstanceState.putLong("bundle_selection$prefix", selectedItemIdentifier)
        return savedInstanceState
    }

    @JvmOverloads
    fun setSavedInstance(savedInstance: Bundle?, prefix: String = "") {
        val identifier = savedInstance?.getLong("bundle_selection$prefix", -1L) ?: -1L
        if (identifier != -1L) setSelection(identifier, false)
    }

    class SelectExtension(private val slider: MaterialDrawerSliderView) {
        fun deselect() {
            slider.itemAdapter.adapterItems.forEach { it.isSelected = false }
            slider.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private class Row(val root: LinearLayout, val icon: ImageView, val name: TextView, val description: TextView) :
        RecyclerView.ViewHolder(root)

    private inner class Rows : RecyclerView.Adapter<Row>() {
        override fun getItemCount() = itemAdapter.adapterItemCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val density = parent.resources.displayMetrics.density
            val root = LinearLayout(parent.context)
            root.gravity = Gravity.CENTER_VERTICAL
            root.minimumHeight = (48 * density).toInt()
            root.setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            root.layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val icon = ImageView(parent.context)
            root.addView(icon, LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()).apply { marginEnd = (24 * density).toInt() })
            val texts = LinearLayout(parent.context)
            texts.orientation = LinearLayout.VERTICAL
            val name = TextView(parent.context)
            val description = TextView(parent.context)
            texts.addView(name)
            texts.addView(description)
            root.addView(texts)
            return Row(root, icon, name, description)
        }

        /**
         * Every item is drawn with this one row layout, from its name, description and icon; in
         * MaterialDrawer each item type binds its own layout, so an item subclass cannot change
         * its look here.
         */
        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = itemAdapter.getAdapterItem(position)
            holder.name.text = (item as? Nameable)?.name
            val description = (item as? Describable)?.description
            holder.description.text = description
            holder.description.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
            val icon = (item as? Iconable)?.icon
            holder.icon.visibility = if (icon == null) View.GONE else View.VISIBLE
            icon?.applyTo(holder.icon)
            holder.root.setBackgroundColor(if (item.isSelected) Color.argb(31, 0, 0, 0) else Color.TRANSPARENT)
            holder.root.alpha = if (item.isEnabled) 1f else .5f
            holder.root.isEnabled = item.isEnabled
            holder.root.setOnClickListener { v ->
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION && !select(at, v, true) && closeOnClick) drawerLayout?.closeDrawers()
            }
            holder.root.setOnLongClickListener { v ->
                val at = holder.bindingAdapterPosition
                at != RecyclerView.NO_POSITION && onDrawerItemLongClickListener?.invoke(v, itemAdapter.getAdapterItem(at), at) == true
            }
        }
    }
}

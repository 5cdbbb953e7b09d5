// Stand-in for mikepenz MaterialDrawer (not served by Maven Central): the account header over the
// slider. It shows the active profile and lists every profile; tapping one makes it active and
// reports it to onAccountHeaderListener with whether it already was the active one.
package com.mikepenz.materialdrawer.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mikepenz.materialdrawer.model.interfaces.IProfile

open class AccountHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val currentProfileView = ImageView(context)
    val currentProfileName = TextView(context)
    val currentProfileEmail = TextView(context)
    private val profileList = LinearLayout(context)
    private val profileItems = ArrayList<IProfile>()
    val profiles: List<IProfile> get() = profileItems
    var activeProfile: IProfile? = null
        private set
    var onAccountHeaderListener: ((View?, IProfile, Boolean) -> Boolean)? = null
    var onAccountHeaderItemLongClickListener: ((View, IProfile, Boolean) -> Boolean)? = null

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val padding = (16 * density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        addView(currentProfileView, LayoutParams((56 * density).toInt(), (56 * density).toInt()))
        addView(currentProfileName)
        addView(currentProfileEmail)
        profileList.orientation = VERTICAL
        addView(profileList)
    }

    fun attachToSliderView(slider: MaterialDrawerSliderView) {
        slider.headerView = this
    }

    fun addProfile(profile: IProfile, position: Int) {
        profileItems.add(position.coerceIn(0, profileItems.size), profile)
        render()
    }

    fun clear() {
        profileItems.clear()
        activeProfile = null
        render()
    }

    @JvmOverloads
    fun setActiveProfile(identifier: Long, fireOnProfileChanged: Boolean = false) {
        profileItems.firstOrNull { it.identifier == identifier }?.let { activate(it, null, fireOnProfileChanged) }
    }

    private fun activate(profile: IProfile, view: View?, fire: Boolean): Boolean {
        val current = profile === activeProfile
        activeProfile = profile
        render()
        return fire && onAccountHeaderListener?.invoke(view, profile, current) == true
    }

    @JvmOverloads
    fun saveInstanceState(savedInstanceState: Bundle, prefix: String = ""): Bundle {
        savedInstanceState.putLong("bundle_selection_header$prefix", activeProfile?.identifier ?: -1L)
        return savedInstanceState
    }

    @JvmOverloads
    fun withSavedInstance(savedInstance: Bundle?, prefix: String = "") {
        val identifier = savedInstance?.getLong("bundle_selection_header$prefix", -1L) ?: -1L
        if (identifier != -1L) setActiveProfile(identifier)
    }

    /**
     * Lists every profile as a text row inside the header itself; in MaterialDrawer the header
     * shows profile images, and the profile list takes the place of the slider's items when the
     * header is expanded.
     */
    private fun render() {
        activeProfile?.let { active ->
            currentProfileName.text = active.name
            currentProfileEmail.text = active.description
            active.icon?.applyTo(currentProfileView)
        }
        profileList.removeAllViews()
        val padding = (8 * resources.displayMetrics.density).toInt()
        for (profile in profileItems) {
            val row = TextView(context)
            row.setPadding(0, padding, 0, padding)
            row.text = if (profile.isNameShown) "${profile.name ?: ""}\n${profile.description ?: ""}" else profile.description ?: profile.name
            row.isSelected = profile === activeProfile
            row.setOnClickListener { activate(profile, it, true) }
            row.setOnLongClickListener { onAccountHeaderItemLongClickListener?.invoke(it, profile, profile === activeProfile) == true }
            profileList.addView(row)
        }
    }
}

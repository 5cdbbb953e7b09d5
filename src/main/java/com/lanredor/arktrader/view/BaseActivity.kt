package com.lanredor.arktrader.view

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.forextapp.forext.R
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * What the app's screens share: swapping the fragment in the content container, opening other
 * screens, and the intro tap targets.
 */
open class BaseActivity : AppCompatActivity() {

    /** Shows [fragment] in the container in place of [current]; showing the one in place does nothing. */
    fun replaceFragment(fragment: Fragment, current: Fragment?) {
        if (fragment === current && fragment.isAdded) return
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    /** Opens the screen [cls]; with [finish] this one closes. */
    @JvmOverloads
    fun openActivity(cls: Class<*>, finish: Boolean = false) {
        startActivity(Intent(this, cls))
        if (finish) finish()
    }

    fun createTapTarget(view: View, title: String, description: String): TapTarget =
        TapTarget.forView(view, title, description).cancelable(false)

    /** Shows [target] over this screen; [onClick] runs when the user taps it. */
    fun showTapTarget(target: TapTarget, onClick: () -> Unit) {
        TapTargetView.showFor(this, target, object : TapTargetView.Listener() {
            override fun onTargetClick(view: TapTargetView) {
                super.onTargetClick(view)
                onClick()
            }
        })
    }
}

/*
 * Gives screens one injection call, and that call does nothing for any activity.
 */
package unnamed

import android.app.Activity

/**
 * The screens' injection point, called before `super.onCreate`. The screens declare no injected
 * fields, so there is nothing to hand them.
 */
object InjectorHolder {
    fun inject(activity: Activity) {}
}

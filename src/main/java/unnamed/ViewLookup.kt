/*
 * Same search as ViewFinder: children in index order, each with its subtree, and rootView itself
 * is never matched. Anything that is not a ViewGroup gives null.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/** Finds the views of an inflated layout that a binding is built from. */
object ViewLookup {
    /** The view with the id among the children of rootView (at any depth), or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}

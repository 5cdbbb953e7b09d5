/*
 * Default handlers: accepting removes the terms fragment, and declining finishes the activity and
 * those below it with the same affinity.
 */
package unnamed

import androidx.fragment.app.Fragment

/** A screen that shows the terms and conditions over itself and hears the user's answer. */
interface TermsConditionsListener {
    /** Accepted: the terms go from the screen. */
    fun onTermsAccepted(fragment: Fragment) {
        // commitAllowingStateLoss lets the removal run after state is saved, but the removal may
        // be lost on restore.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /** Declined: the app closes. */
    fun onTermsDeclined(fragment: Fragment) {
        fragment.requireActivity().finishAffinity()
    }
}

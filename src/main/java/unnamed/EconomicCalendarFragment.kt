/*
 * Shows a screen that has no data source: onCreateView builds one TextView in code, centred and
 * set to the no-events string. No layout is inflated and nothing is attached to container, so the
 * view is the same on every creation.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.forextapp.forext.R
import com.lanredor.arktrader.view.fragment.BaseFragment

/** The economic calendar section; the broker's settings give it no events, so it says so. */
class EconomicCalendarFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setText(R.string.no_events)
        }
}

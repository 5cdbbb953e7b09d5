/*
 * Runs when the custom period dialog's OK is tapped, reading and writing the dates held by the
 * history screen's state.
 */
package unnamed

import android.view.View
import com.lanredor.arktrader.view.fragment.DateFilterState

/**
 * OK in the history screen's custom period dialog (kind 1): with a start date picked, the screen
 * loads the history from it to the end date (or with no end), and the dialog closes.
 */
class FragmentClickListener(val fragment: DateFilterState, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a start date the tap does nothing and the dialog stays open.
        if (fragment.startDate.isEmpty()) return
        // An empty end date becomes NO_END before the reload reads it.
        if (fragment.endDate.isEmpty()) fragment.endDate = DateFilterState.NO_END
        fragment.customDateSelected = true
        // The dialog is closed before the history reloads; a null dialog is skipped.
        fragment.customDateDialog?.dismiss()
        fragment.refreshHistory()
    }
}

/*
 * Confirms the history types dialog. It copies the pending choice into the screen's selected
 * types, publishes that choice through the types LiveData, and closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.view.View

/** Done in the history types dialog (kind 1): the pending choice becomes the screen's, and the dialog closes. */
class ConfirmClickListener(val viewModel: HistoryViewModel, val boxes: HistoryTypeCheckBoxes, val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This is a copy, so ticking boxes later in pendingTypes leaves the confirmed selection
        // unchanged.
        viewModel.selectedTypes = HashMap(viewModel.pendingTypes)
        viewModel.types.value = viewModel.selectedTypes
        dialog.dismiss()
    }
}

/*
 * A dialog choice listener that closes the dialog, stores the chosen index as the item's selected
 * branch and writes that branch's name onto the button given as view; mode 0 and every other mode
 * run the same steps.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import com.lanredor.arktrader.data.model.SoukItem

class BranchSelectListener(
    @JvmField val item: SoukItem,
    @JvmField val view: View,
    @JvmField val branches: Array<String>,
    @JvmField val mode: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                // The index is stored without a range check, and getOrNull falls back to an empty
                // label, so which = 3 with two branches gives blank button text.
                item.selectedBranch = which
                (view as Button).text =
                    branches.getOrNull(item.selectedBranch) ?: ""
            }
            else -> {
                dialog.dismiss()
                item.selectedBranch = which
                (view as Button).text =
                    branches.getOrNull(item.selectedBranch) ?: ""
            }
        }
    }
}

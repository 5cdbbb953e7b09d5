/*
 * Keeps each check box and the view model's pendingTypes in step, and keeps the "all" box in step
 * with the five type boxes.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton

/**
 * A row of the history types dialog toggles its check box and the type it stands for in the
 * dialog's pending choice. Rows count from the top: 1 open positions, 2 closed positions, 3 entry
 * orders, 4 SL/TP orders, 5 money; the "all" row (no row number) sets every type.
 */
class HistoryTypeClickListener(val boxes: HistoryTypeCheckBoxes, val viewModel: HistoryViewModel, val row: Int) : View.OnClickListener {
    /**
     * Builds the listener for the "all" row, which is row 0.
     */
    constructor(viewModel: HistoryViewModel, boxes: HistoryTypeCheckBoxes) : this(boxes, viewModel, 0)

    override fun onClick(v: View?) {
        // The all box flips, and its new state is copied to every type box and every pending type.
        if (row == 0) {
            val checked = !boxes.all.isChecked
            boxes.all.isChecked = checked
            for ((type, box) in typeBoxes()) {
                box.isChecked = checked
                viewModel.pendingTypes[type] = checked
            }
            return
        }
        // Row numbers map through the list; for example row 3 gives index 2, type 4 and the entry
        // box.
        val (type, box) = typeBoxes()[row - 1]
        box.isChecked = !box.isChecked
        viewModel.pendingTypes[type] = box.isChecked
        // The all box ends up checked only when all five type boxes are.
        boxes.all.isChecked = HistoryViewModel.areAllChecked(boxes)
    }

    /** Each row's history type and check box, in row order. */
    private fun typeBoxes(): List<Pair<Int, CompoundButton>> =
        listOf(1 to boxes.openPosition, 2 to boxes.position, 4 to boxes.entry, 5 to boxes.sltp, 3 to boxes.money)
}

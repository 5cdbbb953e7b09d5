/*
 * Holds the history screen's layout mode and two type maps, pending and selected, and shares the
 * selected one through LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The history screen's choices: how rows are laid out ([mode]: "DEALS_MODE", "CLASSIC_MODE",
 * "POSITION_MODE" or "ORDERS_MODE") and which history types it shows, by HistoryType value
 * (1 open positions, 2 closed positions, 3 money, 4 entry orders, 5 SL/TP orders).
 */
class HistoryViewModel : ViewModel() {
    @JvmField
    var mode: Any = "CLASSIC_MODE"

    /**
     * Every type starts chosen.
     */
    @JvmField
    var selectedTypes = HashMap((1..5).associateWith { true })

    /** The types dialog's choice until it is confirmed. */
    @JvmField
    var pendingTypes = HashMap(selectedTypes)

    /** The confirmed types, for the screen to show again. */
    val types = MutableLiveData<Map<Int, Boolean>>(selectedTypes)

    companion object {
        // Reads only the five type boxes, not the "all" box.
        @JvmStatic
        fun areAllChecked(boxes: HistoryTypeCheckBoxes): Boolean =
            boxes.openPosition.isChecked && boxes.position.isChecked && boxes.entry.isChecked && boxes.sltp.isChecked && boxes.money.isChecked
    }
}

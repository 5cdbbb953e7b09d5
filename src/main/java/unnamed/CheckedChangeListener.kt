/*
 * Writes a row's check-box state back into its item. Only kind 4 acts, and it needs a Trade item
 * or the cast fails.
 */
package unnamed

import android.widget.CompoundButton
import com.lanredor.arktrader.data.model.Trade

/** The check box of a deals row (kind 4) keeps the trade's selection. */
class CheckedChangeListener(val item: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            4 -> (item as Trade).isChecked = isChecked
        }
    }
}

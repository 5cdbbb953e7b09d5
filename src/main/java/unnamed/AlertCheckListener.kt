/*
 * Writes every check change straight onto the held Alert; kind is stored but never read here.
 */
package unnamed

import android.widget.CompoundButton
import com.lanredor.arktrader.data.model.Alert

/** The check box of an alert row (kind 0) keeps the alert's selection. */
class AlertCheckListener(val alert: Alert, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        alert.isChecked = isChecked
    }
}

/*
 * Forwards a spinner choice to the deposit request form it was built for.
 */
package unnamed

import com.jaredrummler.materialspinner.MaterialSpinner
import com.lanredor.arktrader.view.AddDepositRequestActivity

/** A choice in a spinner; kind 2: the bank of a deposit request form. */
class MultiItemSelectedListener(val target: Any, val kind: Int) : MaterialSpinner.OnItemSelectedListener<Any> {
    /**
     * Only the position reaches selectBank. target must be an AddDepositRequestActivity, or the
     * cast throws.
     */
    override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: Any?) {
        (target as AddDepositRequestActivity).selectBank(position)
    }
}

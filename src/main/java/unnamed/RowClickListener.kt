/*
 * Handles a tap on a list row and picks by kind how to read target and position. Kind 5 is a bulk
 * check toggle over the deals adapter's trades. The other kinds open the edit or read screen for
 * the alert or mail row of the alert list adapter.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.AddAlertActivity
import com.lanredor.arktrader.view.ReadMailActivity
import com.lanredor.arktrader.view.adapter.DealsAdapter

/**
 * A tap on row [position] of a list: kind 5 the select
 * button of the deals list's positions header (selects all positions, or none once all are
 * selected), kind 2 an alert (opens it to edit), kind 9 a mail (opens it to read).
 */
class RowClickListener(val position: Int, val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The same listener, with target and kind swapped in the parameter order.
     */
    constructor(position: Int, target: Any, kind: Int) : this(position, kind, target)

    override fun onClick(v: View) {
        when (kind) {
            5 -> {
                val adapter = target as DealsAdapter
                val list = adapter.listDiffer.currentList
                val header = list[position]
                header.isChecked = !header.isChecked
                // Every trade with a positive ticket id and no robo parameter (null counts as 0)
                // copies the header's new state; for example, the header turning false clears all
                // of those checks.
                for (trade: Trade in list) {
                    if (trade.ticketID > 0L && (trade.roboDealerParameterType ?: 0) == 0) trade.isChecked = header.isChecked
                }
                // The trades were changed in place, so the list differ sees no new list and the
                // whole adapter has to rebind.
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val alert = (target as AlertListAdapter).visibleItems[position] as Alert
                v.context.startActivity(
                    Intent(v.context, AddAlertActivity::class.java)
                        .putExtra(AddAlertActivity.EXTRA_ALERT_ID, alert.id)
                        .putExtra(AddAlertActivity.EXTRA_ALERT_TYPE, alert.itemType.name)
                )
            }
            9 -> {
                val mail = (target as AlertListAdapter).visibleItems[position] as Mail
                v.context.startActivity(Intent(v.context, ReadMailActivity::class.java).putExtra("mail", mail))
            }
        }
    }
}

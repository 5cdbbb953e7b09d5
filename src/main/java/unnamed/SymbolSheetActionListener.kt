/*
 * Closes the symbol sheet, then switches the main screen's drawer section: kind 0 goes to the
 * shop, and any other kind goes to the chart.
 */
package unnamed

import android.view.View
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Symbol

/** The symbol sheet's section links for [symbol]: 0 buys it in the eSouk, 1 shows its chart. */
class SymbolSheetActionListener(val dialog: ActionDialog, val symbol: Symbol, val kind: Int) : View.OnClickListener {
    constructor(symbol: Symbol, dialog: ActionDialog, kind: Int) : this(dialog, symbol, kind)

    override fun onClick(v: View) {
        // The sheet is dismissed first, even when there is no main screen to switch.
        dialog.dismiss()
        val activity = ATraderApp.mainActivity ?: return
        if (kind == 0) {
            activity.selectDrawerItem(DrawerIds.SOUQ, true)
        } else {
            // Set before switching, so the chart opens on this symbol.
            activity.chartFragment.symbol = symbol
            activity.selectDrawerItem(DrawerIds.CHART, true)
        }
    }
}

/*
 * Runs one of four actions for a symbol sheet button after dismissing the sheet, chosen by kind:
 * the trade screen with the symbol id, a watch-list toggle that is saved before the quotes
 * refresh, the alert screen, or the deals page for any other kind.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.view.AddAlertActivity
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.MainActivity
import kotlinx.coroutines.launch

/**
 * The symbol sheet's actions on [symbol]: 0 trade it, 1 add it to or take it off the watch list,
 * 2 set a price alert, 3 see the deals. Each closes the sheet.
 */
class SymbolSheetClickListener(val activity: MainActivity, val symbol: Symbol, val dialog: ActionDialog, val kind: Int) : View.OnClickListener {
    /**
     * Argument order alone picks the action. This order gives kind 0, so swapping arguments at a
     * call site changes what the tap does.
     */
    constructor(activity: MainActivity, symbol: Symbol, dialog: ActionDialog) : this(activity, symbol, dialog, 0)

    constructor(symbol: Symbol, dialog: ActionDialog, activity: MainActivity) : this(activity, symbol, dialog, 1)

    constructor(dialog: ActionDialog, activity: MainActivity, symbol: Symbol, kind: Int) : this(activity, symbol, dialog, kind)

    override fun onClick(v: View) {
        dialog.dismiss()
        when (kind) {
            0 -> activity.startActivity(Intent(activity, DoTradeActivity::class.java).putExtra(DoTradeActivity.EXTRA_SYMBOL_ID, symbol.id))
            1 -> {
                val key = AppSettings.getInstance().accountId
                val ids = NullChecks.prefs().pull(key, "").split("|").filter { it.isNotEmpty() }.toMutableList()
                val id = symbol.id.toString()
                // remove returns false when the id is absent, so stored "3|7" becomes "3" for
                // symbol 7 and "3|7|9" for symbol 9; an empty value gives no ids.
                if (!ids.remove(id)) ids.add(id)
                activity.lifecycleScope.launch {
                    TradeRepository.saveSymbolIds(ids.joinToString("|"))
                    activity.quotesFragment.refresh()
                }
            }
            2 -> activity.openActivity(AddAlertActivity::class.java)
            else -> activity.selectDrawerItem(DrawerIds.DEALS, true)
        }
    }
}

/*
 * Handles the main screen's taps by kind. Kinds 0 and 2 open a popup menu of history type or
 * history period, and the choice goes to the history fragment as mode 0 or 1. Kind 1 acts as back,
 * and the remaining kinds stand for the two pinned-symbol slots.
 */
package unnamed

import android.app.AlertDialog
import android.view.View
import android.widget.PopupMenu
import com.forextapp.forext.R
import com.lanredor.arktrader.data.repository.SymbolsRepository
import com.lanredor.arktrader.view.MainActivity

/**
 * The main screen's taps: 0 the history filter button (script and type menu), 1 the toolbar's
 * back arrow while the cart shows, 2 the history period button, 3 and 4 the two pinned-symbol
 * slots: a pinned symbol opens its actions, an empty slot offers the symbols to pin there.
 */
class MainClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 2 -> {
                val menu = PopupMenu(activity, v)
                menu.inflate(if (kind == 0) R.menu.menu_history_type else R.menu.menu_history_period)
                menu.setOnMenuItemClickListener(HistoryMenuClickListener(activity.historyFragment, if (kind == 0) 0 else 1))
                menu.show()
            }
            1 -> activity.onBackPressed()
            else -> {
                // Any kind other than 0 to 3 lands here and is treated as the second slot.
                val key = if (kind == 3) "script1" else "script2"
                val pinned = if (kind == 3) activity.stickyScript1 else activity.stickyScript2
                if (pinned != null) {
                    activity.showSymbolSheet(pinned)
                    return
                }
                val symbols = SymbolsRepository.getAll()
                // Choosing a symbol stores its id under the slot's key and redraws the slots;
                // MainViewModel.findStickySymbol later reads that id back.
                AlertDialog.Builder(activity).setTitle(R.string.add_symbol)
                    .setItems(symbols.map { it.name }.toTypedArray()) { _, which ->
                        NullChecks.prefs().push(key, symbols[which].id)
                        activity.updateStickyScripts()
                    }.show()
            }
        }
    }
}

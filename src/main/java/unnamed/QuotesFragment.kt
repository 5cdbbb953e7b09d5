/*
 * Drives the quotes list through one adapter and redraws it on each observed price tick while
 * resumed. Entering edit mode seeds the adapter's checked set from the watch list, and leaving it
 * launches the save of the checked ids. Each switch shows done, check-all and uncheck-all only in
 * edit mode, and add, edit and fav only outside it. The menu items stay null until the host sets
 * them, and null ones are skipped.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanredor.arktrader.data.RedisManager
import com.lanredor.arktrader.data.repository.SymbolsRepository
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.viewmodel.launchSymbolsList
import java.util.Observable
import java.util.Observer

/**
 * The quotes: the broker's symbols with their live bid and ask (or only the watch list while
 * [isFavFilter] is on). A tap opens the symbol's actions; in edit mode each symbol has a box for
 * the watch list, which is saved when editing is done. The main screen hands over its quote menu
 * items, which follow the mode.
 */
class QuotesFragment : BaseFragment(), Observer {
    var add_symbol: MenuItem? = null
    var edit: MenuItem? = null
    var fav: MenuItem? = null
    var checkAll: MenuItem? = null
    var uncheckAll: MenuItem? = null
    var done: MenuItem? = null
    var isFavFilter = false
    var editMode = false
    private val adapter = SymbolsAdapter(this)

    fun symbolsAdapter() = adapter

    fun refresh() = adapter.applyFilter()

    fun toggleEditMode() {
        editMode = !editMode
        if (editMode) {
            adapter.checked.clear()
            adapter.checked.addAll(adapter.watchList())
        } else {
            // toList copies the set, so later changes to the checked set do not alter what this
            // launch saves.
            lifecycleScope.launchSymbolsList(adapter.checked.toList())
        }
        listOf(done, checkAll, uncheckAll).forEach { it?.isVisible = editMode }
        listOf(add_symbol, edit, fav).forEach { it?.isVisible = !editMode }
        adapter.applyFilter()
    }

    fun exitEditMode() {
        // Leaving edit mode here also saves, as toggling off does; the host's flag is cleared even
        // when the fragment was already out of edit mode.
        if (editMode) toggleEditMode()
        (activity as? MainActivity)?.editMode = false
    }

    /** In edit mode, ticks every symbol for the watch list, or none. */
    fun checkHideUnhideAll(check: Boolean) {
        adapter.checked.clear()
        // Adds every symbol the repository returns, by id as text, not only the rows the filter
        // shows.
        if (check) adapter.checked.addAll(SymbolsRepository.getAll().map { it.id.toString() })
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = listView(adapter)

    override fun onResume() {
        super.onResume()
        // Ticks are heard only between resume and pause, so a hidden list is not redrawn.
        RedisManager.instance.addObserver(this)
        adapter.applyFilter()
    }

    override fun onPause() {
        super.onPause()
        RedisManager.instance.deleteObserver(this)
    }

    /** A price tick. */
    override fun update(o: Observable?, arg: Any?) {
        adapter.notifyDataSetChanged()
    }
}

/*
 * Lists the cached symbols in a RecyclerView and marks with a check those whose ids are in the
 * account's stored watch list string. Tapping a row adds its id to the "|"-joined string or
 * removes it. It then hands the string holder to addSymbolCellClick in the lifecycle scope and
 * redraws the rows.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.repository.SymbolsRepository
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter
import com.lanredor.arktrader.view.viewmodel.addSymbolCellClick
import kotlin.jvm.internal.Ref
import unnamed.NullChecks

/** The broker's symbols, each marked when on the watch list; a tap adds it to the list or takes it off. */
class AddSymbolActivity : BaseActivity() {
    /**
     * The string sits in a Ref holder, and addSymbolCellClick receives the holder.
     */
    private val symbolIDs = Ref.ObjectRef<String>()
    private val adapter = RowsAdapter { row -> toggle(row.item as String) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.add_symbol)
        symbolIDs.element = NullChecks.prefs().pull(AppSettings.getInstance().accountId, "")
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        show()
    }

    /**
     * Empty pieces are dropped, so an empty string gives no ids.
     */
    private fun ids() = symbolIDs.element.split("|").filter { it.isNotEmpty() }

    private fun toggle(id: String) {
        val ids = ids().toMutableList()
        // remove returns false when the id was absent, so one tap adds and the next removes; for
        // example, "1|3" with 3 tapped becomes "1".
        if (!ids.remove(id)) ids.add(id)
        symbolIDs.element = ids.joinToString("|")
        lifecycleScope.addSymbolCellClick(symbolIDs)
        show()
    }

    private fun show() {
        val ids = ids()
        adapter.rows = SymbolsRepository.getAll().map {
            Row((if (it.id.toString() in ids) "\u2713 " else "") + it.name, it.description, it.id.toString())
        }
    }
}

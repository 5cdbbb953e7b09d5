/*
 * Adds in-place sorting and a view-safe adapter accessor on top of DateFilterState.
 */
package com.lanredor.arktrader.view.fragment

import androidx.recyclerview.widget.RecyclerView
import unnamed.HistoryRepository
import unnamed.NullChecks

/** The history section: DateFilterState's list, which can be put in order by symbol name or newest first. */
class HistoryFragment : DateFilterState() {
    /** The list's adapter; before the section is first shown there is no list, so an empty one. */
    fun historyAdapter(): RecyclerView.Adapter<*> = if (view != null) historyAdapter else RowsAdapter()

    /** Orders the loaded rows as "isSortByName" says. */
    fun sortHistory() {
        // Sorts HistoryRepository.items in place, so every later reader sees the new order. It
        // sorts by currencyName ascending when "isSortByName" is true, and by dateTime newest
        // first otherwise.
        if (NullChecks.prefs().pull("isSortByName", false)) HistoryRepository.items.sortBy { it.currencyName }
        else HistoryRepository.items.sortByDescending { it.dateTime }
        // historyAdapter is only set in onCreateView, so the list is rebound only once the view
        // exists.
        if (view != null) historyAdapter.setItems(selectedType, HistoryRepository.items)
    }
}

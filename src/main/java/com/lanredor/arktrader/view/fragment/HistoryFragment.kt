package com.lanredor.arktrader.view.fragment

import unnamed.HistoryRepository
import unnamed.NullChecks

/** The history section: DateFilterState's list, which can be put in order by symbol name or newest first. */
class HistoryFragment : DateFilterState() {
    /** Orders the loaded rows as "isSortByName" says. */
    fun sortHistory() {
        if (NullChecks.prefs().pull("isSortByName", false)) HistoryRepository.items.sortBy { it.currencyName }
        else HistoryRepository.items.sortByDescending { it.dateTime }
        if (view != null) historyAdapter.setItems(selectedType, HistoryRepository.items)
    }
}

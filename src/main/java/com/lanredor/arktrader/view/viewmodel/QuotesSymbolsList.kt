/*
 * Launches a coroutine that saves the ids as one pipe-separated string, e.g. ["A","B"] becomes
 * "A|B".
 */
package com.lanredor.arktrader.view.viewmodel

import com.lanredor.arktrader.data.repository.TradeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSymbolsList(newIdList: List<String>) =
    launch {
        TradeRepository.saveSymbolIds(newIdList.joinToString("|"))
    }

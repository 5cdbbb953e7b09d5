/*
 * Launches a coroutine in the receiver scope that saves the referenced string through
 * TradeRepository.saveSymbolIds.
 */
package com.lanredor.arktrader.view.viewmodel

import com.lanredor.arktrader.data.repository.TradeRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.addSymbolCellClick(symbolIDs: Ref.ObjectRef<String>) =
    launch { TradeRepository.saveSymbolIds(symbolIDs.element) }

/*
 * Passes one id string unchanged to TradeRepository.saveSymbolIds.
 */
package com.lanredor.arktrader.data.repository

internal suspend fun saveSymbolId(idStr: String) {
    TradeRepository.saveSymbolIds(idStr)
}

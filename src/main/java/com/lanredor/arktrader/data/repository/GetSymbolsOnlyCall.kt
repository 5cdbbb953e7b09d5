/*
 * Suspends on the same SymbolsRepository.sync, adding nothing else.
 */
package com.lanredor.arktrader.data.repository

/**
 * Identical to getSymbolsCall, so both response paths trigger the same sync.
 */
internal suspend fun getSymbolsOnlyCall() {
    SymbolsRepository.sync()
}

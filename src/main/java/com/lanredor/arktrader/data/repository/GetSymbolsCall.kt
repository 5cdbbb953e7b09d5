/*
 * Suspending wrapper that only waits for SymbolsRepository.sync to finish.
 */
package com.lanredor.arktrader.data.repository

/**
 * Suspends until SymbolsRepository.sync() returns; same body as getSymbolsOnlyCall.
 */
internal suspend fun getSymbolsCall() {
    SymbolsRepository.sync()
}

package com.lanredor.arktrader.data.repository

/**
 * Suspends until SymbolsSync.sync() returns; same body as getSymbolsOnlyCall.
 */
internal suspend fun getSymbolsCall() {
    SymbolsSync.sync()
}

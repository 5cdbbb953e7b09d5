/*
 * Runs getSymbolsOnlyCall in a new coroutine; callers get no Job to await.
 */
package com.lanredor.arktrader.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchGetSymbolsOnlyCall() {
    launch { getSymbolsOnlyCall() }
}

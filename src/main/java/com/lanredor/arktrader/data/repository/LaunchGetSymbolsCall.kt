/*
 * Runs getSymbolsCall in a new coroutine of the receiver scope; the Job is discarded.
 */
package com.lanredor.arktrader.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchGetSymbolsCall() {
    launch { getSymbolsCall() }
}

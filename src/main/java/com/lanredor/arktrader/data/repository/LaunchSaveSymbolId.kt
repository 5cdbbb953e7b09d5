/*
 * Runs saveSymbolId with the given string in a new coroutine, returning at once.
 */
package com.lanredor.arktrader.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSaveSymbolId(idStr: String) {
    launch { saveSymbolId(idStr) }
}

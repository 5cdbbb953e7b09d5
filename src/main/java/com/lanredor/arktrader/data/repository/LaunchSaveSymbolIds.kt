/*
 * Runs saveSymbolIdsList on the given list in a new coroutine without waiting for it to finish.
 */
package com.lanredor.arktrader.data.repository

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSaveSymbolIds(idsList: ArrayList<String>) {
    launch { saveSymbolIdsList(idsList) }
}

/*
 * Launches a coroutine in the receiver scope that runs SymbolsRepository.updateCurrencyPolicies().
 */
package com.lanredor.arktrader.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.setCurrencyPolicyToSymbols() {
    launch {
        SymbolsRepository.call
        SymbolsRepository.updateCurrencyPolicies()
    }
}

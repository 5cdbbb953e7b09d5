/*
 * Saves the ids as one pipe-joined string, so [a, b] becomes a|b.
 */
package com.lanredor.arktrader.data.repository

import java.util.ArrayList

internal suspend fun saveSymbolIdsList(idsList: ArrayList<String>) {
    TradeRepository.saveSymbolIds(idsList.joinToString("|"))
}

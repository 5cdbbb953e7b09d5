/*
 * Reloads the net deals by delegating to loadDeals.
 */
package com.lanredor.arktrader.view.viewmodel

internal fun NetDealsViewModel.refreshNetDeals() = loadDeals()

package com.lanredor.arktrader.data.model

/** An item of the broker's eSouk shop, with the branches it can be picked up at. */
data class SoukItem(
    var id: Int = 0,
    var name: String = "",
    var itemCount: Int = 0,
    var availableBranchesId: List<Int> = emptyList(),
    var selectedBranch: Int = 0,
    /** The symbol the item is bought as. */
    var currencyId: Int = 0
)

/*
 * Caches a symbol's id, name and description; id is the primary key, so one row per symbol.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A symbol of the cached symbol list.
 */
class SymbolRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var description: String = ""
}

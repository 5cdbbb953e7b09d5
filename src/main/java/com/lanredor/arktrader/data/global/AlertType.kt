package com.lanredor.arktrader.data.global

import unnamed.EnumCompanion

/** Rows of the alerts list: price alerts, frequent alerts and the empty state. */
enum class AlertType {
    PRICE, FREQUENT, EMPTY;

    companion object : EnumCompanion
}

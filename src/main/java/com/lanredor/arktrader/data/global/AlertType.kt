/*
 * Alert.itemType holds one of these, PRICE by default.
 */
package com.lanredor.arktrader.data.global

/** Rows of the alerts list: price alerts, frequent alerts and the empty state. */
enum class AlertType {
    PRICE, FREQUENT, EMPTY
}

package com.lanredor.arktrader.data.global

/** When a price alert fires: price greater or less than its level. */
enum class AlertConditionType(val label: String) { GREATER(">"), LESS("<") }

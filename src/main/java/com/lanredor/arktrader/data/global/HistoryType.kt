package com.lanredor.arktrader.data.global

/** Kinds of history rows, by the `historyType` value the history endpoint gives. */
enum class HistoryType(val value: Int) { OPEN(1), CLOSE(2), MONEY(3), ENTRY(4), SLTP(5) }

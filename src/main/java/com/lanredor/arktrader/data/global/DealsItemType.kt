/*
 * Row kinds of the deals list: item, two headers, footer.
 */
package com.lanredor.arktrader.data.global

enum class DealsItemType { TYPE_ITEM, TYPE_POSITION_HEADER, TYPE_ORDER_HEADER, TYPE_FOOTER }

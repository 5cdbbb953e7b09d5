// Stand-in for mikepenz FastAdapter's ItemAdapter, which MaterialDrawer's slider lists its items
// from: an ordered list that tells its observer after every change.
package com.mikepenz.fastadapter.adapters

class ItemAdapter<Item> {
    private val items = ArrayList<Item>()
    var onChanged: (() -> Unit)? = null

    val adapterItems: List<Item> get() = items
    val adapterItemCount: Int get() = items.size

    fun getAdapterItem(position: Int): Item = items[position]

    fun add(vararg newItems: Item) = add(newItems.asList())

    fun add(newItems: List<Item>) = apply { items.addAll(newItems); onChanged?.invoke() }

    fun set(newItems: List<Item>) = apply { items.clear(); items.addAll(newItems); onChanged?.invoke() }

    fun remove(position: Int) = apply { if (position in items.indices) { items.removeAt(position); onChanged?.invoke() } }

    fun clear() = apply { items.clear(); onChanged?.invoke() }
}

/*
 * Defines a simple row type and an adapter that binds it to the platform's two-line list item.
 * Setting rows replaces the whole list and redraws it. Binding fills the title and detail, hides
 * an empty detail, and sends taps to the optional handler.
 */
package com.lanredor.arktrader.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One line of a plain list: a title over a detail line, and the item it stands for. */
class Row(val title: CharSequence, val detail: CharSequence = "", val item: Any? = null)

/** A plain list of rows; [onClick] hears the row tapped. */
class RowsAdapter(private val onClick: ((Row) -> Unit)? = null) : RecyclerView.Adapter<RowsAdapter.Holder>() {
    var rows: List<Row> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all the rows; nothing is diffed.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * simple_list_item_2 contains both text1 and text2, and the !! makes a layout without them
         * fail as soon as the holder is made.
         */
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val detail: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        holder.detail.text = row.detail
        // GONE rather than an empty text, so a title-only row takes the height of one line.
        holder.detail.visibility = if (row.detail.isEmpty()) View.GONE else View.VISIBLE
        // The listener captures this row. When onClick is null, the tap does nothing.
        holder.itemView.setOnClickListener { onClick?.invoke(row) }
    }
}

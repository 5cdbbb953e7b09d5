package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A row of the alerts list. */
class AlertViewHolder(@JvmField val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

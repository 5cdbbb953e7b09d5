package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The row a list shows when it has nothing to show. */
class EmptyViewHolder(@JvmField val binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root)

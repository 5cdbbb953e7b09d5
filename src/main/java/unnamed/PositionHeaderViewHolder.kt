package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The "Positions" header of the deals list, with its select and close buttons. */
class PositionHeaderViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A row of the mail box. */
class MailViewHolder(@JvmField val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

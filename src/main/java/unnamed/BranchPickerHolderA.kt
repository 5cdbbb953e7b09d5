package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.databinding.CartItemBinding

/** A row of the eSouk cart screen, whose button picks the item's pickup branch. */
class BranchPickerHolderA(val binding: CartItemBinding) : RecyclerView.ViewHolder(binding.root)

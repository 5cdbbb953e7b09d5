package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the eSouk cart whose branch button opens the branch picker (click handler type 6). */
open class BranchPickerHolderB(view: View) : RecyclerView.ViewHolder(view)

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the eSouk shop list whose branch button opens the branch picker (click handler type 5). */
open class BranchPickerHolderA(view: View) : RecyclerView.ViewHolder(view)

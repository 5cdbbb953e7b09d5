package unnamed

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A line between the rows of a list ([orientation] 1 vertical, 0 horizontal). */
class ListDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)

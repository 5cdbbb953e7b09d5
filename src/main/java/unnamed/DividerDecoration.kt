package unnamed

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A line between the rows of a list, in the given orientation. */
class DividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)

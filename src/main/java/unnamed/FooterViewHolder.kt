package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The empty space below the last deal. */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

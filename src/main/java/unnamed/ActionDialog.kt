package unnamed

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet of actions. */
open class ActionDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

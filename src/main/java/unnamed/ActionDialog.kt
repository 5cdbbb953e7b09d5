package unnamed

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet of actions, in the theme given. */
class ActionDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

package unnamed

import android.view.View

/** The fast scroller's bubble provider: the bubble view its show and hide animations run on. */
class ViewScrollerHolder(@JvmField val view: View) : FastScrollerHolder()

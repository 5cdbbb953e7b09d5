// Stand-in for TreeView (io.github.dingyi222666.view.treeview, not served by Maven Central): a
// vertical RecyclerView that shows the tree's rows through the adapter it is given.
package io.github.dingyi222666.view.treeview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class TreeView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        layoutManager = LinearLayoutManager(context)
    }
}

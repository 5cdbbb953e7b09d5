/*
 * Lists the shared SouqCart items as rows, and each row carries its item so a tap can decrement
 * it. The rows are rebuilt from the cart on every resume and after every tap. The checkout button
 * opens the cart activity only when the cart has items.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.forextapp.forext.R
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.view.ESoukCartActivity
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/** The eSouk cart: the items and how many of each (a tap takes one off), and the checkout. */
class CartFragment : BaseFragment() {
    private val adapter = RowsAdapter { row -> takeOne(row.item as SoukItem) }
    private var empty: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        // Kept as a field so that show can toggle it. It stays null until the view is created.
        empty = TextView(requireContext()).apply { setText(R.string.cart_empty) }
        layout.addView(empty)
        // Height 0 with weight 1 lets the list fill the space between the empty notice and the
        // button.
        layout.addView(listView(adapter), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val checkout = Button(requireContext())
        checkout.setText(R.string.checkout)
        checkout.setOnClickListener { if (SouqCart.items.isNotEmpty()) startActivity(Intent(requireContext(), ESoukCartActivity::class.java)) }
        layout.addView(checkout)
        return layout
    }

    override fun onResume() {
        super.onResume()
        show()
    }

    private fun takeOne(item: SoukItem) {
        // Decrements first, then compares. A count of 1 becomes 0 and the item leaves the cart; a
        // count of 3 becomes 2 and it stays.
        if (--item.itemCount <= 0) SouqCart.items.remove(item)
        (activity as? MainActivity)?.updateCartBadge()
        show()
    }

    private fun show() {
        // Replaces all rows at once from the current cart. The count label uses the item_count
        // string with the item's current count.
        adapter.rows = SouqCart.items.map { Row(it.name, getString(R.string.item_count, it.itemCount), it) }
        empty?.visibility = if (SouqCart.items.isEmpty()) View.VISIBLE else View.GONE
    }
}

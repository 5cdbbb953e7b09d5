/*
 * Shows the shop items and refreshes them from the server on every resume. A tap adds one unit to
 * the shared cart and updates the main screen's cart badge.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.forextapp.forext.R
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter

/** The broker's eSouk shop: its items; a tap puts one more of the item in the cart. */
class SouqFragment : BaseFragment() {
    private val adapter = RowsAdapter { row -> addToCart(row.item as SoukItem) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = listView(adapter)

    override fun onResume() {
        super.onResume()
        fetch(ApiClient.service.getSoukItems(), null) { response ->
            SouqCart.soukItems.clear()
            SouqCart.soukItems.addAll(response.data.orEmpty())
            // Sorted by name before the rows are built, so the list order stays stable.
            SouqCart.soukItems.sortWith(SoukItemComparator(5))
            // The reply may come after the fragment has left its activity, when getString would
            // throw; in that case only the shared list is updated.
            if (isAdded) adapter.rows = SouqCart.soukItems.map { Row(it.name, getString(R.string.item_count, it.itemCount), it) }
        }
    }

    private fun addToCart(item: SoukItem) {
        val inCart = SouqCart.items.firstOrNull { it.id == item.id }
        // The first tap stores a copy with a count of 1, and later taps raise that copy's count,
        // matched by id.
        if (inCart == null) SouqCart.items.add(item.copy(itemCount = 1)) else inCart.itemCount++
        (activity as? MainActivity)?.updateCartBadge()
        Toast.makeText(requireContext(), item.name, Toast.LENGTH_SHORT).show()
    }
}

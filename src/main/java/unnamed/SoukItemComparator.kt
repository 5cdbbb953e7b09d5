/*
 * Compares items by name while ignoring letter case, so "apple" sorts before "Banana".
 */
package unnamed

import com.lanredor.arktrader.data.model.SoukItem

/** Kind 5 orders the eSouk items by name. */
class SoukItemComparator(val kind: Int) : Comparator<SoukItem> {
    override fun compare(first: SoukItem, second: SoukItem) = first.name.compareTo(second.name, ignoreCase = true)
}

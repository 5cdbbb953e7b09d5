/*
 * Starts loading the news and the customer profile once, when the view model is first created, and
 * looks up the pinned symbols.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolsRepository

/** The main screen's data: the news lines, the customer's profile and the two pinned ("sticky") symbols. */
class MainViewModel : ViewModel() {
    val newsRepository = NewsRepository
    val customerRepository = CustomerRepository

    init {
        newsRepository.load()
        customerRepository.load()
    }

    /** The symbol pinned under [key] ("script1" or "script2"), while the broker still lists it. */
    fun findStickySymbol(key: String): Symbol? {
        // An unset key reads as 0, which finds nothing unless a symbol has id 0; a pinned id the
        // symbol list no longer holds also gives null.
        val id = NullChecks.prefs().pull(key, 0)
        return SymbolsRepository.getAll().firstOrNull { it.id == id }
    }
}

/*
 * An empty result string counts as success; any other text goes to showError unchanged. On
 * success, the cart is cleared before the screen closes, and then the success text is shown.
 */
package unnamed

import com.forextapp.forext.R
import com.lanredor.arktrader.ATraderApp

/**
 * Hears a result for [target]; kind 24: the eSouk checkout of a cart screen: once it went through
 * the cart empties, the screen closes and the user is told; otherwise the screen shows why.
 */
class ProxyHolder(@JvmField val target: Any?, @JvmField val kind: Int) : ResultCallback {
    override fun onSuccess(str: String) {
        val presenter = target as CartCheckoutPresenter
        if (str.isNotEmpty()) {
            presenter.showError(str)
        } else {
            SouqCart.clear()
            presenter.close()
            presenter.showMessage(ATraderApp.context.getString(R.string.checkout_success))
        }
    }

    /**
     * A throwable without a message shows its toString instead.
     */
    override fun onFailure(th: Throwable) {
        (target as CartCheckoutPresenter).showError(th.message ?: th.toString())
    }
}

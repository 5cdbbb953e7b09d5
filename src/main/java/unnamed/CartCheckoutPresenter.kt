/*
 * Callbacks a checkout uses to report messages and errors, read the attempt count and close the
 * cart.
 */
package unnamed

/** A screen that checks out the eSouk cart and shows how it went. */
interface CartCheckoutPresenter {
    /** How many checkouts were tried from this screen so far. */
    val attempt: Int

    fun showMessage(message: String)

    fun showError(message: String)

    /** Leaves the cart once the checkout went through. */
    fun close()
}

/*
 * Shows the cart held in SouqCart and makes sure the branch list in BranchCache is loaded,
 * fetching it only when the cache is empty and redrawing the rows once it arrives. Checkout is
 * handed to MultiActionClickListener with action 5. As CartCheckoutPresenter, this screen then
 * receives the outcome through showMessage, showError and close. Rows read SouqCart and
 * BranchCache at bind time, so branch names appear as soon as the fetch lands.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.forextapp.forext.R
import com.forextapp.forext.databinding.ActivityEsoukCartBinding
import com.forextapp.forext.databinding.CartItemBinding
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.data.model.response.GetBranchesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.BranchCache
import unnamed.BranchPickerHolderA
import unnamed.CartCheckoutPresenter
import unnamed.ClickHandler
import unnamed.InjectorHolder
import unnamed.MultiActionClickListener
import unnamed.SouqCart

/**
 * The eSouk cart: each item with its count and the branch it is picked up at (a tap picks the
 * branch), and the checkout of the whole cart.
 */
class ESoukCartActivity : BaseActivity(), CartCheckoutPresenter {

    lateinit var binding: ActivityEsoukCartBinding

    /** Checkouts tried from this screen that did not go through. */
    override var attempt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityEsoukCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (AppSettings.getInstance().language.equals("ar", ignoreCase = true))
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        binding.rvCart.layoutManager = LinearLayoutManager(this)
        binding.rvCart.adapter = CartAdapter()
        // Set once here from the cart's contents at the moment the screen opens.
        binding.tvEmpty.visibility = if (SouqCart.items.isEmpty()) View.VISIBLE else View.GONE
        binding.btnCheckout.setOnClickListener(MultiActionClickListener(this, 5))
        // Branches are shared through BranchCache, so they are fetched only when no earlier screen
        // has filled it.
        if (BranchCache.branches.isEmpty()) {
            ApiClient.service.getBranches().enqueue(object : Callback<GetBranchesResponse> {
                override fun onResponse(call: Call<GetBranchesResponse>, response: Response<GetBranchesResponse>) {
                    // A missing body or missing data leaves the cache as it was. Otherwise the
                    // contents are replaced rather than appended, so repeated fetches never
                    // duplicate branches.
                    val branches = response.body()?.data ?: return
                    BranchCache.branches.clear()
                    BranchCache.branches.addAll(branches)
                    // Rows bound before the branches arrived had no branch name to show; redrawing
                    // them fills it in.
                    binding.rvCart.adapter?.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<GetBranchesResponse>, t: Throwable) {
                    // A cancelled call is not reported as an error.
                    if (!call.isCanceled) AppSettings.getInstance().handleFailure(t, null)
                }
            })
        }
    }

    override fun showMessage(message: String) {
        hideProgress()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showError(message: String) {
        // Every error shown on this screen counts as a failed checkout attempt, whatever caused
        // it, and the count rises before the base class shows the message.
        attempt++
        super.showError(message)
    }

    /**
     * The progress indicator is hidden before the screen finishes.
     */
    override fun close() {
        hideProgress()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The cart's items; each row's branch button opens the branch picker. */
    inner class CartAdapter : RecyclerView.Adapter<BranchPickerHolderA>() {
        /**
         * The count comes straight from SouqCart, so the adapter holds no copy of its own and must
         * be notified when the cart or the branches change.
         */
        override fun getItemCount() = SouqCart.items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BranchPickerHolderA(CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BranchPickerHolderA, position: Int) {
            val item = SouqCart.items[position]
            holder.binding.tvName.text = item.name
            holder.binding.tvCount.text = getString(R.string.item_count, item.itemCount)
            // The names are the cached branches this item offers, kept in cache order, and
            // selectedBranch indexes this filtered list rather than the cache. For example, with a
            // cache of A(1), B(2), C(3), available ids 1 and 3, and selectedBranch 1, the button
            // shows C.
            val names = BranchCache.branches.filter { item.availableBranchesId.contains(it.id) }.map { it.name }
            // An index out of range, as before the branches load, leaves the button's current text
            // as it is.
            names.getOrNull(item.selectedBranch)?.let { holder.binding.btnBranch.text = it }
            // ClickHandler 5 receives the row and its cart item, and a tap then opens the branch
            // picker for that item.
            holder.binding.btnBranch.setOnClickListener(ClickHandler(5, holder, item))
        }
    }
}

/*
 * Shows trades in a RecyclerView as trade cells, position headers, order headers and a footer, and
 * diffs each new list through a TradeList that runs on a shared executor. Callers push data with
 * submitTrades, which filters by filterText, copies price and stop/target fields onto each Trade
 * and saves the layout state before handing the list to the differ. Each item's DealsItemType
 * ordinal is its view type: onCreateViewHolder turns it into a layout and holder, and
 * onBindViewHolder fills that holder from listDiffer.currentList. Binding also collects up to two
 * tap targets, which showIntroHeader later plays as a two-step intro that is marked as seen in
 * preferences only after the second step.
 */
package com.lanredor.arktrader.view.adapter

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.global.DealsItemType
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.fragment.TradeCallback
import com.forextapp.forext.R
import com.getkeepsafe.taptargetview.TapTarget
import java.util.Locale
import java.util.concurrent.Executors
import unnamed.ServerStore
import unnamed.ClickHandler
import unnamed.CommitCallback
import unnamed.CheckedChangeListener
import unnamed.DealsFilter
import unnamed.DiffConfig
import unnamed.DrawableTint
import unnamed.FooterBinding
import unnamed.FooterViewHolder
import unnamed.HeaderBinding
import unnamed.HeaderClickListener
import unnamed.HistoryLongClickListener
import unnamed.RowClickListener
import unnamed.ListUpdateNotifier
import unnamed.NullChecks
import unnamed.PositionHeaderViewHolder
import unnamed.TradeCellBinding
import unnamed.TradeClickListener
import unnamed.TradeDiffCallback
import unnamed.TradeList
import unnamed.TradeViewHolder
import unnamed.TradeViewHolder2
import unnamed.ViewFinder

/**
 * Filterable adapter: getFilter builds a new DealsFilter on every call, and every item read in
 * this class goes through listDiffer.currentList rather than the trades field.
 */
class DealsAdapter(
    val recyclerView: RecyclerView,
    val onTradeClick: TradeCallback,
    val onPositionClick: TradeCallback,
    val onOrderClick: TradeCallback,
    val onCloseClick: TradeCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The single source of items for getItemCount, getItemViewType and both onBindViewHolder
     * overloads. Positions used elsewhere are indexes into its currentList.
     */
    val listDiffer: TradeList<Trade> = TradeList<Trade>(
        ListUpdateNotifier(this),
        DiffConfig(
            10,
            run {
                // Shared background executor for list diffing, created on first use
                synchronized(NullChecks.diffExecutorLock) {
                    // The null check runs inside the lock, so adapters built at the same time on
                    // different threads still create only one pool, and every later adapter reuses
                    // it.
                    if (NullChecks.diffExecutor == null) {
                        NullChecks.diffExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                // Read after the lock is released, so this is the pool stored on NullChecks,
                // whether this adapter created it or an earlier one did.
                NullChecks.diffExecutor
            },
            TradeDiffCallback(),
            false
        )
    )

    /**
     * Replaced on every submitTrades call with the layout manager's saved state. It becomes null
     * when no layout manager is attached at that moment.
     */
    var savedLayoutState: Parcelable? = null
    val viewTypeCount: Int = 2

    // --- Public Methods ---
    @Synchronized
    fun submitTrades(trades: List<Trade>) {
        // A new list on each call, so the differ receives a different instance from the one it
        // holds now.
        val filteredList = ArrayList<Trade>()

        for (trade in trades) {
            // Case-insensitive substring match. Locale.ROOT keeps lowercasing independent of the
            // device language. For example, filterText "Usd" matches a script named "EURUSD".
            val matchesFilter = trade.script.name.lowercase(Locale.ROOT).contains(filterText.lowercase(Locale.ROOT))
            if (matchesFilter) {
                // These four copies write into the caller's own Trade objects, so the values are
                // set before the differ compares the old list with the new one.
                trade.askWithSpread = trade.script.askWithSpread
                trade.bidWithSpread = trade.script.bidWithSpread
                trade.strSl = trade.strSL
                trade.strTp = trade.strTP
                filteredList.add(trade)
            }
        }

        // Preserve layout position before updating
        val layoutManager = recyclerView.layoutManager
        // Captured before submitList so that the scroll position held before the update is still
        // available once the new list is committed.
        savedLayoutState = layoutManager?.onSaveInstanceState()

        // Submit the list with a commit callback
        listDiffer.submitList(filteredList, CommitCallback(7, this, filteredList))
    }

    /**
     * Unchecks items in place on the same Trade objects and then redraws every row, because a diff
     * would see no new list to compare.
     */
    fun clearSelection() {
        val currentTradeList = listDiffer.currentList
        for (trade in currentTradeList) {
            trade.isChecked = false
        }
        selectionReset = true
        notifyDataSetChanged()
    }

    /**
     * Returns false for any index at or beyond the current size, so callers may probe past the
     * end. Only the position-header and order-header types count as headers.
     */
    fun isHeaderPosition(position: Int): Boolean {
        if (position >= listDiffer.currentList.size) {
            return false
        }

        val itemType = listDiffer.currentList[position].itemType
        return (itemType == DealsItemType.TYPE_POSITION_HEADER) ||
                (itemType == DealsItemType.TYPE_ORDER_HEADER)
    }

    /**
     * First intro step. It shows introTargets[0] and chains into showIntroPositionItem. It does
     * nothing once the intro has been marked seen, or when no target has been collected by binding
     * yet.
     */
    fun showIntroHeader() {
        if (!NullChecks.getPrefs().pull("SELECT_POSITION_INTRO_SEEN", false)) {
            if (introTargets.size > 0) {
                unnamed.NullChecks.getActivity().showTapTarget(introTargets[0], ::showIntroPositionItem)
            }
        }
    }

    /**
     * Second intro step, reached only as the callback of the first. It needs a second collected
     * target, otherwise the chain stops and the intro is not marked seen.
     */
    private fun showIntroPositionItem() {
        if (!NullChecks.getPrefs().pull("SELECT_POSITION_INTRO_SEEN", false)) {
            if (introTargets.size > 1) {
                unnamed.NullChecks.getActivity().showTapTarget(introTargets[1], ::introScreenClicked)
            }
        }
    }

    /**
     * Final callback of the chain. It is the only place that sets the flag that stops both intro
     * steps from showing again.
     */
    private fun introScreenClicked() {
        NullChecks.getPrefs().push("SELECT_POSITION_INTRO_SEEN", true)
    }

    // --- RecyclerView.Adapter Overrides ---
    override fun getFilter(): Filter = DealsFilter(this, 3)

    /**
     * Counts every item in the current list, headers and the footer included.
     */
    override fun getItemCount(): Int = listDiffer.currentList.size

    /**
     * The view type is the enum ordinal, so onCreateViewHolder's cases 0 to 3 depend on the
     * declaration order of DealsItemType. Reordering the enum would inflate the wrong layouts.
     */
    override fun getItemViewType(position: Int): Int = listDiffer.currentList[position].itemType.ordinal

    /**
     * Builds a holder per view type. Cases 0 to 2 look up each required child view and throw
     * NullPointerException naming the first missing id. Case 3 uses the generated FooterBinding
     * instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.position_item, parent, false)
                // Id of the first required child view that is missing
                var missingId = R.id.cb_position
                // missingId is updated before each lookup, so an early return@bind leaves it
                // naming the view that was not found. Reaching the end returns the holder straight
                // out of onCreateViewHolder.
                run bind@{
                    val checkBox = ViewFinder.findChildViewById(R.id.cb_position, view) as AppCompatCheckBox?
                        ?: return@bind
                    missingId = R.id.center_guideline
                    ViewFinder.findChildViewById(R.id.center_guideline, view) as Guideline? ?: return@bind
                    // The inflated root must itself be a ConstraintLayout, otherwise this cast
                    // throws a ClassCastException rather than the missing-view error.
                    val root = view as ConstraintLayout
                    missingId = R.id.cl_time
                    ViewFinder.findChildViewById(R.id.cl_time, view) as ConstraintLayout? ?: return@bind
                    missingId = R.id.label_comm
                    val labelComm = ViewFinder.findChildViewById(R.id.label_comm, view) as TextView?
                        ?: return@bind
                    missingId = R.id.label_sl
                    ViewFinder.findChildViewById(R.id.label_sl, view) as TextView? ?: return@bind
                    missingId = R.id.label_ticket
                    ViewFinder.findChildViewById(R.id.label_ticket, view) as TextView? ?: return@bind
                    missingId = R.id.label_tp
                    ViewFinder.findChildViewById(R.id.label_tp, view) as TextView? ?: return@bind
                    missingId = R.id.layout_bottom
                    val layoutBottom = ViewFinder.findChildViewById(R.id.layout_bottom, view) as ConstraintLayout?
                        ?: return@bind
                    missingId = R.id.layout_main
                    ViewFinder.findChildViewById(R.id.layout_main, view) as ConstraintLayout? ?: return@bind
                    missingId = R.id.tv_comment
                    val tvComment = ViewFinder.findChildViewById(R.id.tv_comment, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_commission
                    val tvCommission = ViewFinder.findChildViewById(R.id.tv_commission, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_expiry
                    val tvExpiry = ViewFinder.findChildViewById(R.id.tv_expiry, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_name
                    val tvName = ViewFinder.findChildViewById(R.id.tv_name, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_pl
                    val tvPl = ViewFinder.findChildViewById(R.id.tv_pl, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_price
                    val tvPrice = ViewFinder.findChildViewById(R.id.tv_price, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_sl
                    val tvSl = ViewFinder.findChildViewById(R.id.tv_sl, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_ticket
                    val tvTicket = ViewFinder.findChildViewById(R.id.tv_ticket, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_time
                    val tvTime = ViewFinder.findChildViewById(R.id.tv_time, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_tp
                    val tvTp = ViewFinder.findChildViewById(R.id.tv_tp, view) as TextView?
                        ?: return@bind
                    missingId = R.id.tv_typeAmount
                    ViewFinder.findChildViewById(R.id.tv_typeAmount, view) as TextView? ?: return@bind
                    missingId = R.id.v_divider
                    ViewFinder.findChildViewById(R.id.v_divider, view) ?: return@bind
                    // Only 14 of the views looked up are kept. The guideline, cl_time, label_sl,
                    // label_ticket, label_tp, layout_main, tv_typeAmount and v_divider are checked
                    // for presence only.
                    val binding = TradeCellBinding(
                        root, checkBox, labelComm, layoutBottom,
                        tvComment, tvCommission, tvExpiry, tvName, tvPl,
                        tvPrice, tvSl, tvTicket, tvTime, tvTp
                    )
                    return TradeViewHolder2(this, binding)
                }
                // Reached only when some lookup returned null. getResourceName turns the id into
                // its full resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                // Defaults to tv_select because tv_select is the last check, and a null result
                // there falls through without reassigning. Example: if tv_close and tv_position
                // exist but tv_select does not, the message names tv_select.
                var missingId = R.id.tv_select
                val view = LayoutInflater.from(parent.context).inflate(R.layout.position_header_item, parent, false)
                val root = view as ConstraintLayout
                val close = ViewFinder.findChildViewById(R.id.tv_close, view) as TextView?
                if (close != null) {
                    // tv_position must exist but is not kept in the binding.
                    if (ViewFinder.findChildViewById(R.id.tv_position, view) as TextView? != null) {
                        val select = ViewFinder.findChildViewById(R.id.tv_select, view) as TextView?
                        if (select != null) {
                            val binding = HeaderBinding(root, close, select)
                            return PositionHeaderViewHolder(binding)
                        }
                    } else {
                        missingId = R.id.tv_position
                    }
                } else {
                    missingId = R.id.tv_close
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Same lookup order as the position header, with tv_order in place of tv_position and
            // the order header layout.
            2 -> {
                var missingId = R.id.tv_select
                val view = LayoutInflater.from(parent.context).inflate(R.layout.order_header_item, parent, false)
                val root = view as ConstraintLayout
                val close = ViewFinder.findChildViewById(R.id.tv_close, view) as TextView?
                if (close != null) {
                    if (ViewFinder.findChildViewById(R.id.tv_order, view) as TextView? != null) {
                        val select = ViewFinder.findChildViewById(R.id.tv_select, view) as TextView?
                        if (select != null) {
                            val binding = HeaderBinding(root, close, select)
                            // Built from the same HeaderBinding shape as the position header, but
                            // wrapped in a different holder class that onBindViewHolder handles
                            // separately.
                            return TradeViewHolder(binding)
                        }
                    } else {
                        missingId = R.id.tv_order
                    }
                } else {
                    missingId = R.id.tv_close
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                val binding = FooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                // The footer holder only wraps the inflated root. Nothing is bound to it later.
                FooterViewHolder(binding.root)
            }
            else -> {
                // Reached if DealsItemType has an ordinal above 3.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each branch must match the
     * holder that onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TradeViewHolder2) {
            val cellHolder = viewHolder
            val item = listDiffer.currentList[position]

            // A positive ticketID selects the position layout, and a positive orderId selects the
            // order layout. An item with neither gets no fill, only the settings below.
            if (item.ticketID > 0L) {
                cellHolder.fillPositionCell(item)
            } else if (item.orderId > 0L) {
                cellHolder.fillOrderCell(item)
            }

            // Checkbox rule: orders (ticketID 0 or less) always qualify, and positions qualify
            // only when the server shows close, hedge or duplicate items. A qualifying item stays
            // hidden if roboDealerParameterType is non-null and not 0. Example: a position with
            // ticketID 5 and all three flags off is hidden.
            val binding = cellHolder.binding

            // Handle checkbox visibility
            if (item.ticketID <= 0L ||
                ServerStore.currentServer.showCloseItems ||
                ServerStore.currentServer.showHedgeItems ||
                ServerStore.currentServer.showDuplicateItems) {

                if (item.roboDealerParameterType != null) {
                    val type = item.roboDealerParameterType
                    if (type != null && type == 0) {
                        binding.checkBox.visibility = View.VISIBLE
                    } else {
                        binding.checkBox.visibility = View.GONE
                    }
                } else {
                    binding.checkBox.visibility = View.VISIBLE
                }
            } else {
                binding.checkBox.visibility = View.GONE
            }

            // The old listener is removed first, because a recycled holder still carries the
            // listener of its previous item. Setting isChecked would otherwise change that item's
            // state.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = item.isChecked
            binding.checkBox.setOnCheckedChangeListener(CheckedChangeListener(item, 4))

            // Apply night mode tint
            if (NullChecks.getPrefs().pull("is_night_mode", false)) {
                // The tint is applied to the current drawable and then set back on the checkbox.
                // There is no branch that removes a tint once night mode is turned off.
                val drawable = binding.checkBox.buttonDrawable
                DrawableTint.setTint(
                    drawable,
                    unnamed.NullChecks.getContext().getColor(R.color.light_blue)
                )
                binding.checkBox.buttonDrawable = drawable
            }

            // Handle reference currency display
            if (item.script.referenceCurrencyId != 1 && item.script.refSymbol == null) {
                // Applies only to scripts whose referenceCurrencyId is not 1 and that have no
                // refSymbol. It overrides whatever the fill method wrote into the title.
                binding.titleText.text = "REF0"
                binding.titleText.setTextColor(
                    unnamed.NullChecks.getContext().getColor(R.color.color_text)
                )
            }

            // Handle commission label
            if (ServerStore.currentServer.commissionAsPremium) {
                binding.labelComm.text = unnamed.NullChecks.getContext().getString(R.string.premium)
            }

            // Handle expand/collapse state
            val itemRoot = binding.root
            // The expanded state lives on the Trade, so it survives rebinding and recycling.
            binding.layoutBottom.visibility = if (item.isExpanded) View.VISIBLE else View.GONE

            // Set up click listeners
            val longClickListener = HistoryLongClickListener(cellHolder, item, 0)
            // The long click gets both the holder and the item, while the click below gets the
            // holder's adapter and the item.
            itemRoot.setOnLongClickListener(longClickListener)
            itemRoot.setOnClickListener(TradeClickListener(cellHolder.adapter, item, 1))

            // Add intro target for the item at position 1
            if (position == 1) {
                unnamed.NullChecks.getActivity()
                // Targets are stored in bind order, while showIntroHeader plays index 0 as the
                // header step and index 1 as the item step. The cap of two means later binds never
                // replace the views captured first.
                if (introTargets.size < 2) introTargets.add(
                    BaseActivity.createTapTarget(
                        itemRoot,
                        unnamed.NullChecks.getContext().getString(R.string.deals_item_intro_Tittle),
                        unnamed.NullChecks.getContext().getString(R.string.deals_item_intro_Description)
                    )
                )
            }

        } else if (viewHolder is PositionHeaderViewHolder) {
            val headerViewHolder = viewHolder
            val headerItem = listDiffer.currentList[position]

            // Handle position header visibility based on settings
            val binding = headerViewHolder.binding
            // The select and close controls are shown only when at least one of the three server
            // flags is on, matching the checkbox rule for position cells.
            if (!ServerStore.currentServer.showCloseItems &&
                !ServerStore.currentServer.showHedgeItems &&
                !ServerStore.currentServer.showDuplicateItems) {

                binding.select.visibility = View.GONE
                binding.close.visibility = View.GONE
            } else {
                binding.select.visibility = View.VISIBLE
                binding.close.visibility = View.VISIBLE
            }

            // Set up select functionality
            binding.select.text = unnamed.NullChecks.getContext().getString(R.string.select)
            unnamed.NullChecks.getActivity()
            // The intro needs one target each for the header and the item: a rebind adds none
            if (introTargets.size < 2) introTargets.add(
                BaseActivity.createTapTarget(
                    binding.select,
                    unnamed.NullChecks.getContext().getString(R.string.select_position_intro_Tittle),
                    unnamed.NullChecks.getContext().getString(R.string.select_position_intro_Description)
                )
            )

            // The listener receives the position at bind time, not a position looked up when the
            // click happens.
            binding.select.setOnClickListener(RowClickListener(position, 5, this))
            // The same listener class serves both header kinds, with 0 here and 1 on the order
            // header.
            binding.close.setOnClickListener(HeaderClickListener(this, 0))

        } else if (viewHolder is TradeViewHolder) {
            val tradeViewHolder = viewHolder
            val headerItem = listDiffer.currentList[position]

            // The order header fills itself from its item, unlike the position header, which is
            // filled inline above.
            tradeViewHolder.bind(headerItem)

            val binding = tradeViewHolder.binding
            binding.select.setOnClickListener(ClickHandler(1, this, viewHolder))
            binding.close.setOnClickListener(HeaderClickListener(this, 1))

        } else if (viewHolder is FooterViewHolder) {
            val footerViewHolder = viewHolder
            val footerItem = listDiffer.currentList[position]
        }
    }

    /**
     * With no payloads, the base class falls through to the full two-argument bind. Otherwise only
     * the first payload is used, and it must be a Bundle or the cast throws. Only trade cells
     * apply partial updates; the other holders ignore them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val bundle = payloads[0] as Bundle
            if (holder is TradeViewHolder2) {
                holder.updateWithPayload(bundle, position)
            }
        }
    }

    // --- Public Fields ---
    var trades = ArrayList<Trade>()
    /**
     * Lowercased on every submitTrades call and matched as a substring of each script name. A
     * change takes effect only on the next submit.
     */
    var filterText = ""
    /**
     * Set again by clearSelection after all checks are cleared.
     */
    var selectionReset = true
    /**
     * Filled by onBindViewHolder with at most two targets and read by index in showIntroHeader and
     * showIntroPositionItem.
     */
    val introTargets = ArrayList<TapTarget>()

}

/*
 * Turns a click into one of fifteen numbered actions, chosen by an integer code given at
 * construction, or forwards it to a wrapped listener for any other code. The receiver and argument
 * are stored untyped and cast to the types each code expects when the click arrives. Most actions
 * work on screens or dialogs: they refresh trade selection, expand history rows, open branch and
 * date pickers, or switch screens on the main activity. The two transfer actions pass a Bundle
 * through the main activity's transfersFragment before selecting drawer item 14. Email and mail
 * requests are queued on ApiClient.service, and their callbacks handle the replies.
 */
package unnamed

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Branch
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.History
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.data.model.Trade
import com.lanredor.arktrader.view.AddAlertActivity
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.RegisterActivity
import com.lanredor.arktrader.view.adapter.DealsAdapter
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.DateFilterState
import com.lanredor.arktrader.view.fragment.TransfersFragment
import com.forextapp.forext.R
import com.google.android.material.timepicker.MaterialTimePicker
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.response.BaseResponse
import retrofit2.Callback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Shared click listener; [type] selects the action performed on [receiver] and [argument]. */
class ClickHandler(
    val type: Int,
    val receiver: Any?,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Drops the fragment and reorders the rest: the dialog becomes the receiver and the parcelable
     * becomes the argument.
     */
    constructor(dialog: ActionDialog, fragment: BaseFragment, parcelable: Parcelable, type: Int) : this(type, dialog, parcelable)

    override fun onClick(v: View?) {
        // Each branch casts receiver and argument to fixed types, so a code paired with the wrong
        // objects throws ClassCastException on click. Codes 5 and 6 also need a non-null view
        // because of v!!.
        when (type) {
            0 -> openAlertInput(receiver as AddAlertActivity, argument as EditText)
            1 -> applySelection(receiver as DealsAdapter, argument as RecyclerView.ViewHolder)
            2 -> openTransferForTrade(receiver as ActionDialog, argument as Trade)
            3 -> applyPickedTime(receiver as DoTradeActivity, argument as MaterialTimePicker)
            4 -> openTradeInput(receiver as DoTradeActivity, argument as EditText)
            5 -> showBranchPicker(receiver as BranchPickerHolderA, argument as SoukItem, v!!)
            6 -> showBranchPicker(receiver as BranchPickerHolderB, argument as SoukItem, v!!)
            7 -> toggleDetails(receiver as HistoryViewHolder, argument as History)
            8 -> showDatePicker(receiver as DatePickedCallback, argument as DateFilterState)
            9 -> showDatePickerFromStart(receiver as DatePickedCallback, argument as DateFilterState)
            10 -> requestEmail(receiver as ChangePasswordBinding, argument as LoginActivity)
            11 -> toggleMailRead(receiver as ActionDialog, argument as Mail)
            12 -> switchScreen(receiver as String, argument as MainActivity)
            13 -> openTransferForNetDeal(receiver as ActionDialog, argument as NetDeal)
            14 -> requestEmail(receiver as ChangePasswordBinding, argument as RegisterActivity)
            else -> {
                // Any code outside 0 to 14 lands here. The wrapped listener runs first, and only
                // then is dispatchDismiss(1) called on the wrapper.
                val wrapper = receiver as ViewClickWrapper
                val listener = argument as View.OnClickListener
                listener.onClick(v)
                wrapper.dispatchDismiss(1)
            }
        }
    }

    private fun openAlertInput(activity: AddAlertActivity, editText: EditText) {
        activity.openInput(editText, true)
    }

    /**
     * Example: with selectionReset false and the select label reading un_select_all, the header
     * ends unchecked and so does every eligible trade. Otherwise the header keeps its current
     * checked state.
     */
    private fun applySelection(adapter: DealsAdapter, viewHolder: RecyclerView.ViewHolder) {
        // The clicked orders header; when selectionReset is set, it is checked before the label
        // test below. The positions keep their state.
        val header = adapter.listDiffer.currentList.get(viewHolder.bindingAdapterPosition) as Trade
        if (adapter.selectionReset) {
            header.isChecked = true
        }
        val holder = viewHolder as TradeViewHolder
        if (holder.binding.select.getText() == ATraderApp.context.getString(R.string.un_select_all)) {
            header.isChecked = false
        }
        for (trade: Trade in adapter.listDiffer.currentList) {
            // Only trades with a positive order id and no robo dealer type (null or 0) copy the
            // checked state of the clicked orders header. Other trades keep their current state.
            if (trade.orderId > 0L && (trade.roboDealerParameterType == null || trade.roboDealerParameterType == 0)) {
                trade.isChecked = header.isChecked
            }
        }
        // The header is rebound so its own row shows the new state. The full notify then redraws
        // every row, because any number of trades may have changed.
        holder.bind(header)
        adapter.notifyDataSetChanged()
    }

    private fun openTransferForTrade(dialog: ActionDialog, trade: Trade) {
        // The dialog is dismissed before the transfer screen is built. mainActivity!! below throws
        // if the main activity is null.
        dialog.dismiss()
        val symbolId: Int = trade.script.id
        val symbolName: String = trade.script.name
        // The amount is the part of the position still open; posAmount 10.0 with posClosedAmount
        // 4.0 gives 6.0.
        val amount: Double = trade.posAmount - trade.posClosedAmount
        val positionDetail: String = trade.script.name + ", " + trade.positionType
        val transferMoneyFragment = TransfersFragment()
        val bundle = Bundle()
        bundle.putInt("SymbolId", symbolId)
        bundle.putString("SymbolName", symbolName)
        bundle.putDouble("Amount", amount)
        bundle.putString("PositionDetail", positionDetail)
        transferMoneyFragment.setArguments(bundle)
        Log.e("TransferMoneyFragment", " trade.getScript().name+trade.orderType  " + trade.script.name + " getPositionType " + trade.positionType)
        val activity = ATraderApp.mainActivity!!
        // The fragment is handed over through transfersFragment before drawer item 14 is selected.
        // Both transfer paths keep this order.
        activity.transfersFragment = transferMoneyFragment
        activity.selectDrawerItem(14L)
    }

    private fun applyPickedTime(doTradeActivity: DoTradeActivity, timePicker: MaterialTimePicker) {
        val hour: Int = timePicker.hour
        val minute: Int = timePicker.minute
        // Values below 10 go through StringConcat.prefixed with "0", and values of 10 or more are
        // used as they are.
        val hourText: Any = if (hour < 10) StringConcat.prefixed(hour, "0") else hour
        val minuteText: Any = if (minute < 10) StringConcat.prefixed(minute, "0") else minute
        // The time is appended to whatever tempDate holds, so tempDate must contain only the
        // picked date when this runs. dateTimeChanged is called after the field shows the combined
        // text.
        doTradeActivity.tempDate = doTradeActivity.tempDate + " " + hourText + ":" + minuteText
        doTradeActivity.binding.dateTimeText.setText(doTradeActivity.tempDate)
        doTradeActivity.dateTimeChanged()
    }

    private fun openTradeInput(doTradeActivity: DoTradeActivity, editText: EditText) {
        doTradeActivity.openInput(editText, true)
    }

    /**
     * Branches are taken from BranchCache in cache order and kept only if their id is in the
     * item's availableBranchesId. If none match, the dialog opens with no items. A cache element
     * that is not a Branch throws ClassCastException.
     */
    private fun showBranchPicker(holder: BranchPickerHolderA, item: SoukItem, view: View) {
        LayoutInflater.from(view.getContext())
        item.availableBranchesId.toList()
        val arrayList = ArrayList<Any?>()
        for (element in BranchCache.branches) {
            if (item.availableBranchesId.contains((element as Branch).id)) {
                arrayList.add(element)
            }
        }
        val names = arrayList.map { (it as Branch).name }
        val array = names.toTypedArray()
        // BranchSelectListener gets the item, the view and the same name array shown in the
        // dialog, plus mode 0. The BranchPickerHolderB variant passes 1 instead.
        AlertDialog.Builder(view.getContext()).setTitle(ATraderApp.context.getString(R.string.select_branch)).setItems(array, BranchSelectListener(item, view, array, 0)).show()
    }

    private fun showBranchPicker(holder: BranchPickerHolderB, item: SoukItem, view: View) {
        LayoutInflater.from(view.getContext())
        item.availableBranchesId.toList()
        val arrayList = ArrayList<Any?>()
        for (element in BranchCache.branches) {
            if (item.availableBranchesId.contains((element as Branch).id)) {
                arrayList.add(element)
            }
        }
        val names = arrayList.map { (it as Branch).name }
        val array = names.toTypedArray()
        AlertDialog.Builder(view.getContext()).setTitle(ATraderApp.context.getString(R.string.select_branch)).setItems(array, BranchSelectListener(item, view, array, 1)).show()
    }

    private fun toggleDetails(holder: HistoryViewHolder, history: History) {
        // Only GONE counts as collapsed. VISIBLE or INVISIBLE both collapse the view, and
        // history.isExpanded is set to match the view.
        if (holder.binding.expandedView.getVisibility() == View.GONE) {
            holder.binding.expandedView.setVisibility(View.VISIBLE)
            history.isExpanded = true
        } else {
            holder.binding.expandedView.setVisibility(View.GONE)
            history.isExpanded = false
        }
    }

    private fun showDatePicker(datePickerCallback: DatePickedCallback, dateFilterState: DateFilterState) {
        // MONTH is zero-based, as the DatePickerDialog constructor expects.
        val datePickerDialog = DatePickerDialog(ATraderApp.mainActivity!!, datePickerCallback, dateFilterState.calendar.get(Calendar.YEAR), dateFilterState.calendar.get(Calendar.MONTH), dateFilterState.calendar.get(Calendar.DAY_OF_MONTH))
        // This picker allows no date after the current time and sets no minimum.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis())
        datePickerDialog.show()
    }

    private fun showDatePickerFromStart(datePickerCallback: DatePickedCallback, dateFilterState: DateFilterState) {
        val datePickerDialog = DatePickerDialog(ATraderApp.mainActivity!!, datePickerCallback, dateFilterState.calendar.get(Calendar.YEAR), dateFilterState.calendar.get(Calendar.MONTH), dateFilterState.calendar.get(Calendar.DAY_OF_MONTH))
        // The minimum and maximum dates are set only when a start date exists. With an empty
        // startDate, this picker has no bounds.
        if (dateFilterState.startDate != "") {
            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // startDate is parsed as "yyyy-MM-dd HH:mm:ss" in the server's zone, built as "GMT+"
            // plus the whole-number offset (for example, 3.0 gives "GMT+3"). parse throws
            // ParseException if startDate does not match that pattern.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + (if (ServerStore.currentServer.gmtOffset < 0) "" else "+") + ServerStore.currentServer.gmtOffset.toInt()))
            // A negative offset gets no "+" because the number carries its own sign. Since toInt
            // truncates toward zero, -5.5 gives "GMT-5".
            val date = simpleDateFormat.parse(dateFilterState.startDate) as Date
            datePickerDialog.getDatePicker().setMinDate(date.getTime())
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis())
        }
        datePickerDialog.show()
    }

    private fun requestEmail(binding: ChangePasswordBinding, activity: LoginActivity) {
        val emailInput = binding.emailInput
        // An empty field shows the required-email error and sends nothing. Otherwise the progress
        // indicator is shown before the request is queued.
        if (StringConcat.textLength(emailInput) == 0) {
            activity.showError(activity.getString(R.string.error_req_Email))
        } else {
            activity.showProgress()
            val email = emailInput.getText().toString()
            // The reply is handled by MultiCallback in mode 1, wrapping MultiTypeHandler for this
            // activity with code 2.
            ApiClient.service.resendVerificationEmail(email).enqueue(MultiCallback(MultiTypeHandler(activity, 2), 1) as Callback<BaseResponse>)
        }
    }

    private fun toggleMailRead(actionDialog: ActionDialog, mail: Mail) {
        // The request carries the opposite of the current read flag for this single mail id. The
        // local mail.mailRead is not changed here; MailUpdateCallback receives only the id.
        actionDialog.dismiss()
        val mailId: Int = mail.mailId
        val mailRead: Boolean = !mail.mailRead
        ApiClient.service.updateMail(DataModel.UpdateMailFrom(mailRead, listOf(mailId))).enqueue(MailUpdateCallback(mailId))
    }

    private fun switchScreen(action: String, activity: MainActivity) {
        // History and trade are reached through the slider, and history passes true as the second
        // argument. Mail and alert are reached through drawer items 13 and 7. Any other string
        // does nothing.
        when (action) {
            "switch_to_history" -> {
                activity.binding.slider.setSelection(5L, true)
            }
            "switch_to_mail" -> {
                activity.selectDrawerItem(13L)
            }
            "switch_to_alert" -> {
                activity.selectDrawerItem(7L)
            }
            "switch_to_trade" -> {
                activity.binding.slider.setSelection(3L)
            }
        }
    }

    private fun openTransferForNetDeal(dialog: ActionDialog, netDeal: NetDeal) {
        dialog.dismiss()
        val symbolId: Int = netDeal.symbolId
        val symbolName: String = netDeal.symbolName!!
        val amount: Double = NumberUtils.toDouble(netDeal.amount)
        val netDealDetail: String = netDeal.netDealDetail()
        val transferMoneyFragment = TransfersFragment()
        val bundle = Bundle()
        bundle.putInt("SymbolId", symbolId)
        bundle.putString("SymbolName", symbolName)
        bundle.putDouble("Amount", amount)
        bundle.putString("PositionDetail", netDealDetail)
        transferMoneyFragment.setArguments(bundle)
        Log.e("TransferMoneyFragment", "netDeal screen  netDealDetail " + netDeal.netDealDetail())
        val activity = ATraderApp.mainActivity!!
        // This follows the same order as the trade path: the fragment is stored first, then drawer
        // item 14 is selected.
        activity.transfersFragment = transferMoneyFragment
        activity.selectDrawerItem(14L)
    }

    private fun requestEmail(binding: ChangePasswordBinding, activity: RegisterActivity) {
        val emailInput = binding.emailInput
        if (StringConcat.textLength(emailInput) == 0) {
            activity.showError(activity.getString(R.string.error_req_Email))
        } else {
            // This variant shows the binding's progress bar instead of calling the activity. Its
            // reply goes to MultiModeHandler for the binding with code 20, wrapped in
            // MultiCallback mode 1.
            binding.progressBar.setVisibility(View.VISIBLE)
            val email = emailInput.getText().toString()
            ApiClient.service.resendVerificationEmail(email).enqueue(MultiCallback(MultiModeHandler(binding, 20), 1) as Callback<BaseResponse>)
        }
    }
}

/*
 * Holds the history screen's list, its search box, and the filter state that subclasses and menus
 * read and write. onCreateView binds the layout, creates the HistoryViewModel and HistoryAdapter,
 * routes every keystroke to the adapter, and refreshes the adapter whenever the view model's types
 * change. Each onResume calls refreshHistory. It turns the period into a start time and an end
 * string, loads the account's history through HistoryRepository, rebuilds the script list, and
 * gives the items to the adapter under the selected script.
 */
package com.lanredor.arktrader.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.arktrader.data.AppSettings
import unnamed.ActionDialog
import unnamed.ApiCallback
import unnamed.logException
import unnamed.FragmentHistoryBinding
import unnamed.HistoryAdapter
import unnamed.HistoryRepository
import unnamed.HistoryViewModel
import unnamed.ListDividerDecoration
import unnamed.ScriptFilterAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The history screen: the account's history over a period (AppSettings.historyPeriod: 0 today,
 * 1 week, 2 month, 3 all, or a custom range from [startDate] to [endDate]), filtered by script,
 * history types and the search text. Its filter and period menus (HistoryMenuClickListener) and
 * date pickers work on the state kept here.
 */
open class DateFilterState : BaseFragment() {
    lateinit var binding: FragmentHistoryBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives the re-creation of
     * the view.
     */
    lateinit var viewModel: HistoryViewModel
    lateinit var historyAdapter: HistoryAdapter

    /** The scripts of the loaded history, for the script filter. */
    @JvmField
    var scripts: List<String> = emptyList()

    /** The script the list shows ("" for all). */
    @JvmField
    var selectedType = ""

    @JvmField
    var mAlertDialog: ActionDialog? = null

    @JvmField
    var mFilterAdapter: ScriptFilterAdapter? = null

    /** The date the pickers open at. */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Custom range start, in the "yyyy-MM-dd HH:mm:ss" form that refreshHistory parses. It must
     * parse whenever customDateSelected is true.
     */
    @JvmField
    var startDate = ""

    /**
     * Sent to the server unchanged as the end of a custom range.
     */
    @JvmField
    var endDate = ""

    @JvmField
    var startDateLabel = ""

    @JvmField
    var endDateLabel = ""

    /**
     * When true, refreshHistory uses startDate and endDate and ignores historyPeriod.
     */
    @JvmField
    var customDateSelected = false

    @JvmField
    var customDateDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        historyAdapter = HistoryAdapter(viewModel)
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.addItemDecoration(ListDividerDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.rvHistory.adapter = historyAdapter
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already happens on every keystroke.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                historyAdapter.search(newText ?: "")
                return true
            }
        })
        viewModel.types.observe(viewLifecycleOwner) { historyAdapter.refresh() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshHistory()
    }

    /** Loads the history of the account in use over the chosen period and shows it. */
    fun refreshHistory() {
        // Locale.ENGLISH keeps the date text the same whatever the device locale is.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val from = Calendar.getInstance()
        // Every period that is not custom ends at NO_END.
        var to = NO_END
        if (customDateSelected) {
            from.time = format.parse(startDate)!!
            to = endDate
        } else {
            // Non-custom periods start at today's local midnight and then step back. At 15:20 on
            // day D, period 1 gives D-7 at 00:00:00, period 2 gives the same date a month earlier
            // at 00:00:00, and period 3 gives the epoch in local time. Period 0, or any other
            // value, stays at D 00:00:00.
            from.set(Calendar.HOUR_OF_DAY, 0)
            from.set(Calendar.MINUTE, 0)
            from.set(Calendar.SECOND, 0)
            when (AppSettings.getInstance().historyPeriod) {
                1 -> from.add(Calendar.DAY_OF_MONTH, -7)
                2 -> from.add(Calendar.MONTH, -1)
                3 -> from.timeInMillis = 0
            }
        }
        HistoryRepository.load(AppSettings.getInstance().accountId, format.format(from.time), to, true, object : ApiCallback {
            override fun onSuccess(data: Any?, success: Boolean) {
                // Keeps the distinct non-empty currency names, sorted. For example, [EURUSD, "",
                // GBPUSD, EURUSD] becomes [EURUSD, GBPUSD].
                scripts = HistoryRepository.items.map { it.currencyName }.filter { it.isNotEmpty() }.distinct().sorted()
                // The answer can arrive after the fragment has left its activity. isAdded guards
                // only the adapter update; scripts is still replaced.
                if (isAdded) historyAdapter.setItems(selectedType, HistoryRepository.items)
            }

            override fun onFailure(t: Throwable) {
                logException(t)
            }
        })
    }

    companion object {
        /** The end of a period with no end date. */
        const val NO_END = "9999-12-31 23:59:59"
    }
}

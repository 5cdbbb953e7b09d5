/*
 * On every resume, requests the account's history from one month back to today as yyyy-MM-dd
 * dates. It then replaces the rows with one per record type: the title shows the type and its
 * count, and the detail the formatted sums of amount and net profit.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.forextapp.forext.R
import com.lanredor.arktrader.data.AppSettings
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.fragment.Row
import com.lanredor.arktrader.view.fragment.RowsAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The account's statement of the last month: per kind of history record, how many and their totals. */
class ReportsFragment : BaseFragment() {
    private val adapter = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = listView(adapter)

    override fun onResume() {
        super.onResume()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val to = Calendar.getInstance()
        // Calendar clamps month ends, e.g. from 31 March the start is the last day of February.
        val from = (to.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        val settings = AppSettings.getInstance()
        HistoryRepository.load(settings.accountId, format.format(from.time), format.format(to.time), false, object : ApiCallback {
            override fun onSuccess(data: Any?, success: Boolean) {
                // An answer arriving after detaching is dropped, since getString needs an attached
                // fragment.
                if (!isAdded) return
                // groupBy keeps first-seen order, so types appear in the order they first occur in
                // the items.
                adapter.rows = HistoryRepository.items.groupBy { it.type }.map { (type, records) ->
                    Row(
                        "$type (${records.size})",
                        getString(R.string.report_totals, settings.formatAmount(records.sumOf { it.amount }), settings.formatAmount(records.sumOf { it.netProfit }))
                    )
                }
            }

            // A failure leaves the previous rows shown.
            override fun onFailure(t: Throwable) {}
        })
    }
}

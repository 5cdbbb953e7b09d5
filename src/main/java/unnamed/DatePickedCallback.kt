/*
 * Receives the day picked in a date dialog. It formats the day as yyyy-MM-dd and stores it on the
 * fragment as a bound for the history query plus a label. It also writes the day into the matching
 * field of the custom date popup.
 */
package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.lanredor.arktrader.view.fragment.DateFilterState
import java.util.Locale

/**
 * A date picked for the history screen's custom period: kind 1 the start (from the day's start),
 * kind 0 the end (to the day's end). The field shows the day and the screen keeps both.
 */
class DatePickedCallback(val fragment: DateFilterState, val binding: CustomDateBinding, val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0, so January, given as 0, is written 01. Locale.ENGLISH
        // keeps the digits ASCII whatever the device language is.
        val day = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
        // The shared calendar takes whichever day was picked last, start or end alike.
        fragment.calendar.set(year, month, dayOfMonth)
        if (kind == 1) {
            fragment.startDate = "$day 00:00:00"
            fragment.startDateLabel = day
            binding.etStartDate.setText(day)
        } else {
            fragment.endDate = "$day 23:59:59"
            fragment.endDateLabel = day
            binding.etEndDate.setText(day)
        }
    }
}

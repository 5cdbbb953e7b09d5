/*
 * Drives the history and alerts sections of the main screen through Robolectric, acting on them as
 * a user would after logging in as demo. Each test goes in through the real toolbar popups,
 * dialogs and list rows, then reads back what the RecyclerView shows. The helpers share one
 * pattern: click a view, pick up the popup or dialog it just showed from Robolectric's shadows,
 * act on it, then idle the main looper so posted work reaches the adapter before anything is read.
 * Lists are measured and laid out by hand at a fixed size, so their rows exist as children to
 * count. forgetLastLogin must run before every test.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.TradeRepository;
import com.lanredor.arktrader.data.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import unnamed.DrawerIds;
import unnamed.HistoryItemBinding;

/** The history and alerts sections of the main screen after login (account 200 of demo). */
public class ListsJobsTest extends AppTest {

    /** The statics keep the previous test's login, which the login screen would hand on at once. */
    @Before
    public void forgetLastLogin() {
        // LiveData.setValue has to run on the main thread, which is the thread Robolectric runs
        // the test on.
        TradeRepository.INSTANCE.getAccountLiveData().setValue(null);
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
    }

    /**
     * The wait's result is not checked, so a fragment that never gets a view fails later, at the
     * first use of its binding.
     */
    private static MainActivity historySection() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        main.findViewById(R.id.item_history).performClick();
        idleUntil(() -> main.getHistoryFragment().getView() != null);
        return main;
    }

    /** Taps the toolbar's history filter (kind 0) or period button, then the menu item [itemId]. */
    private static void historyMenu(MainActivity main, boolean period, int itemId) {
        // The period button sits in customTimeItem's action view and the filter button in
        // filterItem's, so the menu bar must already be built when this runs.
        View button = period ? main.customTimeItem.getActionView().findViewById(R.id.btn_history_period)
                : main.filterItem.getActionView().findViewById(R.id.btn_history_filter);
        button.performClick();
        // The click must show its menu at once; otherwise this reads an older popup, or null.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item's action fires as though the user chose it, without the popup being drawn.
        menu.getMenu().performIdentifierAction(itemId, 0);
        // Runs the work that the menu action posted, so the caller reads the list as the action
        // left it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The type lines of the history rows on screen. */
    private static List<String> historyRows(MainActivity main) {
        RecyclerView list = main.getHistoryFragment().binding.rvHistory;
        // Exact specs of 1080 by 4000 pixels give the list room to bind every row, three at most
        // in these tests, and only bound rows are children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        // Children come in layout order, which is adapter order while the list is not scrolled.
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.type_view)).getText().toString());
        return rows;
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, while callers pass calendar months from 1 to 12, so a 5
        // here becomes 4.
        picker.updateDate(year, month - 1, day);
        // The positive button fires the dialog's date-set listener, which is what writes the
        // chosen date into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsThePeriodExpandsARowAndTakesCustomDates() {
        MainActivity main = historySection();
        // Start from the all-time period, where the list holds three rows; the later steps narrow
        // that list and then widen it back.
        historyMenu(main, true, R.id.item_history_all);
        assertTrue(idleUntil(() -> historyRows(main).size() == 3));
        RecyclerView list = main.getHistoryFragment().binding.rvHistory;
        // The holder at position 0 exists only because the wait above laid the list out through
        // historyRows.
        HistoryItemBinding row = ((unnamed.HistoryViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        assertEquals(View.GONE, row.expandedView.getVisibility());
        // A row starts collapsed, and a tap on it shows its expanded part.
        row.row.performClick();
        assertEquals(View.VISIBLE, row.expandedView.getVisibility());

        historyMenu(main, true, R.id.item_history_day);
        // The day period leaves no rows.
        assertTrue(idleUntil(() -> historyRows(main).isEmpty()));
        historyMenu(main, true, R.id.item_history_custom);
        // The dialog is read only after the custom item is chosen, since choosing that item is
        // what shows it.
        Dialog dates = main.getHistoryFragment().customDateDialog;
        pickDate(dates.findViewById(R.id.etStartDate), 2024, 5, 5);
        pickDate(dates.findViewById(R.id.etEndDate), 2024, 5, 6);
        // OK applies the start and end dates together, and only the EURUSD row falls within them.
        dates.findViewById(R.id.bOK).performClick();
        assertTrue(idleUntil(() -> historyRows(main).size() == 1));
        assertTrue(historyRows(main).get(0).startsWith("EURUSD,"));
        // Going back to all restores the three rows, so the custom range does not stay in force.
        historyMenu(main, true, R.id.item_history_all);
        assertTrue(idleUntil(() -> historyRows(main).size() == 3));
    }

    @Test
    public void historyFiltersByScriptAndByTheTypesTheBoxesName() {
        MainActivity main = historySection();
        historyMenu(main, true, R.id.item_history_all);
        assertTrue(idleUntil(() -> historyRows(main).size() == 3));
        // The script item opens mAlertDialog, and its rv_script list is laid out by hand like the
        // history list.
        historyMenu(main, false, R.id.item_script_filter);
        RecyclerView scripts = main.getHistoryFragment().mAlertDialog.findViewById(R.id.rv_script);
        scripts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        scripts.layout(0, 0, 1080, 2000);
        // "All", then the loaded scripts in order: EURUSD, GBPUSD
        scripts.getChildAt(2).performClick();
        // Child 2 is GBPUSD under the ordering noted above, so only GBPUSD rows remain.
        assertEquals(List.of("GBPUSD"), scriptsShown(main));
        historyMenu(main, false, R.id.item_script_filter);
        // The list is fetched and laid out again after the dialog reopens, rather than reusing the
        // earlier reference.
        scripts = main.getHistoryFragment().mAlertDialog.findViewById(R.id.rv_script);
        scripts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        scripts.layout(0, 0, 1080, 2000);
        // Child 0, "All", clears the script filter, and the count is checked with no idle, so this
        // filter applies at once.
        scripts.getChildAt(0).performClick();
        assertEquals(3, historyRows(main).size());

        // money off: the closed position (EURUSD) and the entry order (GBPUSD) stay
        historyMenu(main, false, R.id.item_type);
        // The type filter's dialog is not kept on the fragment, so it is taken as the latest
        // dialog shown.
        Dialog types = ShadowDialog.getLatestDialog();
        // Tapping the row layout toggles its checkbox; the two asserts confirm that only money was
        // unticked.
        types.findViewById(R.id.ll_money).performClick();
        assertFalse(((CompoundButton) types.findViewById(R.id.chb_money)).isChecked());
        assertTrue(((CompoundButton) types.findViewById(R.id.chb_entry)).isChecked());
        types.findViewById(R.id.btn_done).performClick();
        // Done applies the boxes; idling lets the filtered list settle before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("EURUSD", "GBPUSD"), scriptsShown(main));
        // entry orders off too: the closed position stays
        historyMenu(main, false, R.id.item_type);
        types = ShadowDialog.getLatestDialog();
        // On reopening, money is still unticked, so the dialog shows the choice made the last
        // time.
        assertFalse(((CompoundButton) types.findViewById(R.id.chb_money)).isChecked());
        types.findViewById(R.id.ll_entry).performClick();
        types.findViewById(R.id.btn_done).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("EURUSD"), scriptsShown(main));
    }

    /** The symbol each history row on screen begins with. */
    private static List<String> scriptsShown(MainActivity main) {
        List<String> scripts = new ArrayList<>();
        // Each row's text up to its first comma is kept; a row with no comma would make substring
        // throw.
        for (String row : historyRows(main)) scripts.add(row.substring(0, row.indexOf(',')));
        return scripts;
    }

    /** The text lines of the alert rows on screen (or of the empty row). */
    private static List<String> alertRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_description);
            // The empty row has no tv_description, so its message_view is read instead; a row with
            // neither would throw.
            rows.add((text != null ? text : (TextView) row.findViewById(R.id.message_view)).getText().toString());
        }
        return rows;
    }

    @Test
    public void alertsListCheckAndDelete() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.ALERTS, true);
        // The drawer selection fires its click listener, which opens the alerts fragment.
        idleUntil(() -> main.getAlertsFragment().getView() != null);
        ViewGroup section = (ViewGroup) main.getAlertsFragment().getView();
        // The list is taken as the second child of the fragment's root, so this depends on that
        // layout's order.
        RecyclerView list = (RecyclerView) section.getChildAt(1);
        assertTrue(idleUntil(() -> alertRows(list).size() == 2));
        List<String> rows = alertRows(list);
        // The row's text serves as the failure message, so a mismatch shows what was actually on
        // screen.
        assertTrue(rows.get(0), rows.get(0).startsWith("EURUSD") && rows.get(0).contains("1.09"));
        assertTrue(rows.get(1), rows.get(1).startsWith("XAUUSD") && rows.get(1).contains("15"));

        // Ticks the EURUSD alert's box, the first row.
        list.getChildAt(0).findViewById(R.id.cb_alert).performClick();
        // the checked row's holder, recycled for the unchecked alert, leaves the first one checked
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // Delete removes only the ticked alert: EURUSD goes and XAUUSD stays, so the rebind did
        // not carry the tick over to the alert bound into that holder.
        section.findViewById(R.id.btn_delete).performClick();
        assertTrue(idleUntil(() -> alertRows(list).size() == 1 && alertRows(list).get(0).startsWith("XAUUSD")));

        list.getChildAt(0).findViewById(R.id.cb_alert).performClick();
        section.findViewById(R.id.btn_delete).performClick();
        // With both alerts deleted, the list shows one empty row carrying the no_alerts text.
        assertTrue(idleUntil(() -> alertRows(list).equals(List.of(main.getString(R.string.no_alerts)))));
    }
}

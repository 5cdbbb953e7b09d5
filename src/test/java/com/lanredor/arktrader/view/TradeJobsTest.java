/*
 * Tests the order ticket, DoTradeActivity, both opened directly with a symbol id and reached from
 * a quote row as a user would. pickExpiry sets the expiry in two steps: the platform date picker,
 * then a Material time picker that the ticket shows under the tag "expiry". The ticket writes the
 * chosen moment as year-month-day and hour:minute text, or clears it and alerts when that moment
 * is in the past. The placed order is checked in the test server's positions list.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.SymbolsRepository;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DrawerIds;

/** The order ticket: opened from a quote's Trade row; its expiry a day, then a time from the time picker (ClickHandler type 3). */
public class TradeJobsTest extends AppTest {

    /** Picks the day [daysAhead] from today and 00:00 on the ticket's expiry field. */
    static void pickExpiry(DoTradeActivity ticket, int daysAhead) {
        // The click opens a DatePickerDialog, which is then the latest dialog.
        ticket.binding.dateTimeText.performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAhead);
        // Calendar months count from 0, as DatePicker's do, so they are passed on unchanged.
        day.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker is a fragment shown only after the date is confirmed, so it is waited
        // for by its tag before use.
        idleUntil(() -> ticket.getSupportFragmentManager().findFragmentByTag("expiry") != null);
        MaterialTimePicker time = (MaterialTimePicker) ticket.getSupportFragmentManager().findFragmentByTag("expiry");
        // OK is pressed with the picker's time left untouched.
        time.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        settle();
    }

    @Test
    public void expiryIsPickedAsDayAndTimeAndAPastOneIsRefused() {
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        assertNotNull(main);
        // Opened straight from an intent with symbol id 1, which skips the quotes list that the
        // other test goes through.
        DoTradeActivity ticket = Robolectric.buildActivity(DoTradeActivity.class,
                new Intent(main, DoTradeActivity.class).putExtra(DoTradeActivity.EXTRA_SYMBOL_ID, 1)).setup().get();

        pickExpiry(ticket, 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The format gives tomorrow as year-month-day with zero-padded month and day, and
        // Locale.ENGLISH keeps the digits Western; the time part comes from the untouched picker.
        assertEquals(String.format(Locale.ENGLISH, "%1$tY-%1$tm-%1$td 00:00", tomorrow), ticket.binding.dateTimeText.getText().toString());

        pickExpiry(ticket, 0);
        // Today at 00:00 is already past, so the ticket clears the field and shows the past-expiry
        // alert.
        assertEquals("", ticket.binding.dateTimeText.getText().toString());
        assertTrue(ProfileJobsTest.lastAlert().equals(ticket.getString(com.forextapp.forext.R.string.error_expiry_past)));
    }

    @Test
    public void tradeOnAQuoteOpensTheTicketAndItsOrderReachesTheServer() {
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.QUOTES, true);
        // The Trade entry is asserted to be enabled below, so the test first waits until every
        // symbol has its currency policy.
        assertTrue(idleUntil(() -> SymbolsRepository.INSTANCE.getAll().stream().allMatch(s -> s.getCurrencyPolicy() != null)));
        RecyclerView quotes = RequestsCartJobsTest.laidOut(main.getQuotesFragment().getView());
        quotes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The quote dialog's toolbar view serves as its Trade row.
        View trade = ShadowDialog.getLatestDialog().findViewById(R.id.toolbar);
        assertTrue(trade.isEnabled());
        trade.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        while (!DoTradeActivity.class.getName().equals(open.getComponent().getClassName())) open = shadowOf(main).getNextStartedActivity();
        DoTradeActivity ticket = Robolectric.buildActivity(DoTradeActivity.class, open).setup().get();
        String symbol = ticket.binding.tvSymbol.getText().toString();
        ticket.binding.etAmount.setText("1500");
        ticket.binding.btnBuy.performClick();
        assertTrue(idleUntil(ticket::isFinishing));
        JsonArray positions = server.list("positions");
        // The newest stored position is the last one in the list.
        JsonObject placed = positions.get(positions.size() - 1).getAsJsonObject();
        // userId is compared as a string, so the server's id for the demo account must read
        // exactly 200.
        assertEquals("200", placed.get("userId").getAsString());
        // The stored symbol id is mapped back to a name through the loaded symbols, and that name
        // must match the one the ticket showed.
        assertEquals(symbol, SymbolsRepository.INSTANCE.getAll().stream().filter(s -> s.getId() == placed.get("symbolId").getAsInt()).findFirst().get().getName());
        assertEquals(1500.0, placed.get("posAmount").getAsDouble(), 0);
    }
}

package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.UserRepository;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The order ticket's expiry: a day, then a time from the time picker (ClickHandler type 3). */
public class TradeJobsTest extends AppTest {

    /** Picks the day [daysAhead] from today and 00:00 on the ticket's expiry field. */
    static void pickExpiry(DoTradeActivity ticket, int daysAhead) {
        ticket.binding.dateTimeText.performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAhead);
        day.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ticket.getSupportFragmentManager().findFragmentByTag("expiry") != null);
        MaterialTimePicker time = (MaterialTimePicker) ticket.getSupportFragmentManager().findFragmentByTag("expiry");
        time.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        settle();
    }

    @Test
    public void expiryIsPickedAsDayAndTimeAndAPastOneIsRefused() {
        UserRepository.INSTANCE.getLoginResponse().k(null);
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        assertNotNull(main);
        DoTradeActivity ticket = Robolectric.buildActivity(DoTradeActivity.class,
                new Intent(main, DoTradeActivity.class).putExtra(DoTradeActivity.EXTRA_SYMBOL_ID, 1)).setup().get();

        pickExpiry(ticket, 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(String.format(Locale.ENGLISH, "%1$tY-%1$tm-%1$td 00:00", tomorrow), ticket.binding.dateTimeText.getText().toString());

        pickExpiry(ticket, 0);
        assertEquals("", ticket.binding.dateTimeText.getText().toString());
        assertTrue(ProfileJobsTest.lastAlert().equals(ticket.getString(com.forextapp.forext.R.string.error_expiry_past)));
    }
}

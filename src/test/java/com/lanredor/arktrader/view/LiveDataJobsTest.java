/*
 * Checks the live data path: the test server publishes price ticks and account events, and each
 * test checks what the logged-in main screen then shows, whether snackbars, toasts, summary
 * figures, deal rows or a move back to the login screen. Every test first calls liveMainScreen,
 * which waits until the app has subscribed to prices and to its client's events, because Redis
 * pub/sub delivers nothing to a client that is not yet subscribed. The static helpers find
 * snackbars, toasts, text and deal rows by polling until they appear. The tall screen qualifier
 * gives row() room to find deal rows, since it only looks among rows attached to the list.
 */
package com.lanredor.arktrader.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.google.gson.JsonObject;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.RedisManager;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.AccountRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlertRepository;
import unnamed.DepositRequestRepository;
import unnamed.OrderRepository;
import unnamed.TradeViewHolder2;

/** Live data over Redis: price ticks and account events, as the logged-in main screen shows them. */
@Config(qualifiers = "w400dp-h2000dp")
public class LiveDataJobsTest extends AppTest {

    /** The deals row of this ticket or order id, as it is on screen; null if none. */
    static TradeViewHolder2 row(MainActivity main, String id) {
        // Only attached children are searched, so a row that is not bound on screen gives null
        // rather than a holder.
        RecyclerView list = DealsJobsTest.list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Holders of any other type are skipped, and the ticket text must equal the id
            // exactly.
            if (holder instanceof TradeViewHolder2 && ((TradeViewHolder2) holder).binding.ticketText.getText().toString().equals(id))
                return (TradeViewHolder2) holder;
        }
        return null;
    }

    /** Logged in, with the app subscribed to the prices and to its client's account events. */
    static MainActivity liveMainScreen() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        // Both flags are needed: the price subscription feeds the deal rows, and the client
        // listener receives the account events.
        assertTrue(idleUntil(() -> AppSettings.getInstance().priceSubscribed
                && RedisManager.clientListener != null && RedisManager.clientListener.isSubscribed()));
        return main;
    }

    static JsonObject data(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return data;
    }

    /** The texts of the snackbars on the screen. */
    static List<String> snackbars(View view, List<String> texts) {
        // Depth-first walk over the whole view tree, collecting every snackbar text it finds on
        // the way.
        if (view.getId() == R.id.snackbar_text) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) snackbars(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    static boolean snackbarShows(MainActivity main, String text) {
        // A fresh list on each poll keeps texts from earlier passes from piling up.
        return idleUntil(() -> snackbars(main.getWindow().getDecorView(), new ArrayList<>()).contains(text));
    }

    static boolean toastShows(String text) {
        // Only the latest toast is compared, so an expected toast followed by another before the
        // poll is missed.
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void positionAndAlertEventsShowSnackbars() {
        MainActivity main = liveMainScreen();
        // The test sends every event under "200", the demo account's number.
        server.publishEvent("200", "35", data("ticketId", "9101"));
        assertTrue(snackbarShows(main, "New position opened, ticket 9101"));

        JsonObject closed = data("openTicketId", "9001");
        closed.addProperty("closePrice", 1.0851);
        closed.addProperty("closeAmount", 10000.0);
        server.publishEvent("200", "38", closed);
        assertTrue(snackbarShows(main, "Position 9001 closed"));
        // The close price sent in the event reaches OrderRepository.selectedTrade exactly, hence
        // the delta of 0.
        assertEquals(1.0851, OrderRepository.selectedTrade.getClosePrice(), 0);

        // The alerts are emptied first, yet two come back, so the event causes a reload of the
        // list rather than an append, which would leave one.
        AlertRepository.INSTANCE.getAlerts().setValue(new ArrayList<>());
        server.publishEvent("200", "79", data("id", "1"));
        assertTrue(snackbarShows(main, "New alert 1"));
        assertTrue(idleUntil(() -> AlertRepository.INSTANCE.getAlerts().getValue().size() == 2));
    }

    @Test
    public void requestEventsShowToastsAndRefresh() {
        liveMainScreen();
        server.publishEvent("200", "94", data("requestId", "31"));
        assertTrue(toastShows("New cash request 31"));
        server.publishEvent("200", "98", data("requestId", "32"));
        assertTrue(toastShows("New loan request 32"));
        // Clearing the flag makes the wait below prove a fresh load after the deposit event, not
        // an earlier one.
        DepositRequestRepository.loaded = false;
        server.publishEvent("200", "113", data("requestId", "33"));
        assertTrue(toastShows("New deposit request 33"));
        assertTrue(idleUntil(() -> DepositRequestRepository.loaded && DepositRequestRepository.requests.size() == 1));
    }

    @Test
    public void liquidationClearsTheDealsAndForcedLogoutOpensLogin() {
        MainActivity main = liveMainScreen();
        // Each poll moves the clock on 100 ms, so a toast posted with a delay still turns up.
        server.publishEvent("200", "59", new JsonObject());
        assertTrue(idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Account 5002 has been liquidated".equals(ShadowToast.getTextOfLatestToast());
        }));
        assertTrue(OrderRepository.positions.isEmpty());

        // Sent under "100" rather than the account's "200".
        server.publishEvent("100", "7", new JsonObject());
        assertTrue(loginOpens(main));
    }

    /** Whether [main] opens the login screen before long. */
    static boolean loginOpens(MainActivity main) {
        return idleUntil(() -> {
            // Each call takes one intent off the started-activity queue; intents with no component
            // are passed over, and the first LoginActivity intent ends the wait.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            return false;
        });
    }

    @Test
    public void sessionTakenOverWhileNoScreenIsInFrontOpensLogin() {
        MainActivity main = liveMainScreen();
        // Pausing the activity leaves no screen of the app in front when the event arrives.
        new Instrumentation().callActivityOnPause(main);
        server.publishEvent("100", "14", new JsonObject());
        assertTrue(toastShows(main.getString(R.string.session_ended)));
        assertTrue(loginOpens(main));
    }

    /** A money transaction's data: its type (under the key ""), amount and, for a change, the amount before. */
    static JsonObject trx(String type, double amount, Double previous) {
        JsonObject data = data("", type);
        data.addProperty("trxAmount", String.valueOf(amount));
        // Amounts go in as strings, and the previous amount only when one is given.
        if (previous != null) data.addProperty("trxPreviousAmount", String.valueOf(previous));
        return data;
    }

    static boolean shows(TextView view, String text) {
        return idleUntil(() -> view.getText().toString().equals(text));
    }

    @Test
    public void transactionEventsChangeTheSummary() {
        MainActivity main = liveMainScreen();
        // The balance is shown with grouping and two decimals.
        assertTrue(shows(main.summaryBinding.tvBalance, "10,000.00"));
        double equity = AccountRepository.account.getEquity();
        // The transaction adds 250 to the balance.
        server.publishTransaction("200", 1, 250);
        assertTrue(shows(main.summaryBinding.tvBalance, "10,250.00"));
        // a credit-out taken back returns the credit; a bonus of 50 changed to 80 adds 30
        server.publishEvent("200", "13", trx("4", 100, null));
        assertTrue(shows(main.summaryBinding.tvCredit, "600.00"));
        server.publishEvent("200", "12", trx("6", 80, 50.0));
        // The bonus shows the difference, 80 minus 50, or 30.
        assertTrue(shows(main.summaryBinding.tvBonus, "30.00"));
        // Equity should rise by 250 + 100 + 30 = 380; starting from 10,000 it would read
        // "10,380.00", and free margin is expected to read the same.
        String after = String.format(java.util.Locale.US, "%,.2f", equity + 250 + 100 + 30);
        assertEquals(after, main.summaryBinding.tvEquity.getText().toString());
        assertEquals(after, main.summaryBinding.tvFreeMargin.getText().toString());
    }

    @Test
    public void priceTickReachesTheDealsRows() {
        MainActivity main = liveMainScreen();
        main.findViewById(R.id.item_deals).performClick();
        // Ticket 7001's row appears only after the deals tab is opened and has bound it.
        assertTrue(idleUntil(() -> row(main, "7001") != null));
        TextView price = row(main, "7001").binding.valueText;
        String before = price.getText().toString();
        // The row is ticked before the tick arrives, so the last assert shows that a price update
        // keeps the tick.
        row(main, "7001").binding.checkBox.performClick();

        server.tick();
        assertTrue(idleUntil(() -> !price.getText().toString().equals(before)));
        // The expected text is that symbol's ask with spread, to five decimals.
        Symbol gbp = (Symbol) RedisManager.priceMap.get(3);
        assertEquals(String.format(java.util.Locale.US, "%.5f", gbp.getAskWithSpread()), price.getText().toString());
        // Green (0,150,0) means the price went up, and red covers a fall and also an equal price.
        int up = Double.parseDouble(price.getText().toString()) > Double.parseDouble(before) ? Color.rgb(0, 150, 0) : Color.RED;
        assertEquals(up, price.getCurrentTextColor());
        assertTrue(row(main, "7001").binding.checkBox.isChecked());
    }
}

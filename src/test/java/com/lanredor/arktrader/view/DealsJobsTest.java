/*
 * Drives the deals list of a logged-in main screen against the trading server. The tall screen
 * lets every row be laid out at once. Rows are read from the RecyclerView's children by holder
 * type, and server state is checked through its positions, orders and history lists. The tests
 * rely on the demo account's deals: positions 9001 and 9002 and pending order 7001. The server is
 * shared by every test in the class, so deals a test adds or removes are still there for the tests
 * after it.
 */
package com.lanredor.arktrader.view;

import static com.lanredor.arktrader.view.LiveDataJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.google.gson.JsonElement;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.model.Server;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import unnamed.FooterViewHolder;
import unnamed.PositionHeaderViewHolder;
import unnamed.ServerStore;
import unnamed.TradeViewHolder;
import unnamed.TradeViewHolder2;

/** The deals section: open positions and pending orders, their selection, closing, modifying and cancelling. */
@Config(qualifiers = "w400dp-h2000dp")
public class DealsJobsTest extends AppTest {

    /**
     * Opens the deals tab and waits until position 9001 is on screen, and fails the test if it
     * never shows.
     */
    static MainActivity deals() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        main.findViewById(R.id.item_deals).performClick();
        assertTrue(idleUntil(() -> row(main, "9001") != null));
        return main;
    }

    static RecyclerView list(MainActivity main) {
        // Child 1 of the fragment's root is the list; child 0 is the search field that
        // sortMenuAndFilter reads.
        return (RecyclerView) ((ViewGroup) main.getDealsFragment().getView()).getChildAt(1);
    }

    /** The rows on screen: each header, deal (by its ticket or order id) and footer, top to bottom. */
    static List<String> rows(MainActivity main) {
        RecyclerView list = list(main);
        List<String> rows = new ArrayList<>();
        // Only rows the RecyclerView has laid out are its children, which is why the screen is
        // tall enough to hold them all.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Any holder that is not one of the three header or footer types is taken to be a deal
            // row, so TradeViewHolder stands for the orders header here.
            if (holder instanceof PositionHeaderViewHolder) rows.add("positions");
            else if (holder instanceof TradeViewHolder) rows.add("orders");
            else if (holder instanceof FooterViewHolder) rows.add("footer");
            else rows.add(((TradeViewHolder2) holder).binding.ticketText.getText().toString());
        }
        return rows;
    }

    /**
     * The first laid-out holder of the given class, or null; the tests use it to reach the
     * positions and orders headers.
     */
    static <T extends RecyclerView.ViewHolder> T header(MainActivity main, Class<T> kind) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (kind.isInstance(holder)) return kind.cast(holder);
        }
        return null;
    }

    /**
     * True when some entry of the server's named list has the key set to id; entries without the
     * key are skipped.
     */
    static boolean serverHas(String list, String key, long id) {
        for (JsonElement e : server.list(list))
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsLong() == id) return true;
        return false;
    }

    @Test
    public void positionsAndOrdersUnderTheirHeadersAndFooter() {
        MainActivity main = deals();
        List<String> rows = rows(main);
        assertEquals("positions", rows.get(0));
        // Ordering check: 9001 sits above the orders header, which sits above 7001.
        assertTrue(rows.indexOf("9001") < rows.indexOf("orders") && rows.indexOf("orders") < rows.indexOf("7001"));
        assertEquals("footer", rows.get(rows.size() - 1));
        assertEquals("EURUSD, Buy 10,000.00", row(main, "9001").binding.titleText.getText().toString());
        assertEquals("GBPUSD, Buy Limit", row(main, "7001").binding.titleText.getText().toString());
        // Amounts show grouping and two decimals and prices five, for example 5000 at 1.26 shown
        // as "5,000.00 at 1.26000".
        assertEquals("5,000.00 at 1.26000", row(main, "7001").binding.detailText.getText().toString());
    }

    @Test
    public void selectAndSelectAllPositions() {
        MainActivity main = deals();
        assertEquals(View.VISIBLE, row(main, "9001").binding.checkBox.getVisibility());
        row(main, "9001").binding.checkBox.performClick();
        assertTrue(row(main, "9001").binding.checkBox.isChecked());

        // The header's select toggles every position: the first click checks both 9001 and 9002,
        // and the second unchecks both.
        PositionHeaderViewHolder header = header(main, PositionHeaderViewHolder.class);
        assertEquals(View.VISIBLE, header.getBinding().select.getVisibility());
        header.getBinding().select.performClick();
        assertTrue(idleUntil(() -> row(main, "9001").binding.checkBox.isChecked() && row(main, "9002").binding.checkBox.isChecked()));
        header(main, PositionHeaderViewHolder.class).getBinding().select.performClick();
        assertTrue(idleUntil(() -> !row(main, "9001").binding.checkBox.isChecked() && !row(main, "9002").binding.checkBox.isChecked()));
    }

    @Test
    public void positionsHeaderControlsFollowTheBrokersShowSettings() {
        MainActivity main = deals();
        Server broker = ServerStore.currentServer;
        // Changes the live broker object the adapter reads, then forces a rebind so the header
        // picks up the change.
        broker.setShowCloseItems(false);
        list(main).getAdapter().notifyDataSetChanged();
        // With close items off, select is gone; turning hedge items on brings it back, and close
        // shows with it.
        assertTrue(idleUntil(() -> header(main, PositionHeaderViewHolder.class).getBinding().select.getVisibility() == View.GONE));
        broker.setShowHedgeItems(true);
        list(main).getAdapter().notifyDataSetChanged();
        assertTrue(idleUntil(() -> header(main, PositionHeaderViewHolder.class).getBinding().select.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, header(main, PositionHeaderViewHolder.class).getBinding().close.getVisibility());
    }

    @Test
    public void ordersHeaderSelectsAndUnselectsTheOrdersOnly() {
        MainActivity main = deals();
        // 9001 is checked first to show that the orders header leaves positions alone: 9001 stays
        // checked and 9002 unchecked through both clicks.
        row(main, "9001").binding.checkBox.performClick();
        header(main, TradeViewHolder.class).getBinding().select.performClick();
        assertTrue(idleUntil(() -> row(main, "7001").binding.checkBox.isChecked()));
        assertTrue(row(main, "9001").binding.checkBox.isChecked() && !row(main, "9002").binding.checkBox.isChecked());
        header(main, TradeViewHolder.class).getBinding().select.performClick();
        assertTrue(idleUntil(() -> !row(main, "7001").binding.checkBox.isChecked()));
        assertTrue(row(main, "9001").binding.checkBox.isChecked() && !row(main, "9002").binding.checkBox.isChecked());
    }

    @Test
    public void closeSelectedPositionMovesItToHistory() {
        // A new position for account 200 is opened on the server first, so closing it leaves the
        // seeded 9001 for the other tests.
        long ticket = server.openPosition("200", 3, 2, 1000);
        MainActivity main = deals();
        String id = String.valueOf(ticket);
        assertTrue(idleUntil(() -> row(main, id) != null));
        row(main, id).binding.checkBox.performClick();
        header(main, PositionHeaderViewHolder.class).getBinding().close.performClick();

        // Closing is checked three ways: the row leaves the list, the server drops it from
        // positions, and history gains an entry whose openPositionId is the ticket.
        assertTrue(idleUntil(() -> row(main, id) == null));
        assertFalse(serverHas("positions", "ticketID", ticket));
        assertTrue(serverHas("history", "openPositionId", ticket));
        // Only the selected position closes; 9001 is still listed.
        assertTrue(rows(main).contains("9001"));
    }

    @Test
    public void modifySlTpThenCancelItsOrders() {
        MainActivity main = deals();
        row(main, "9001").binding.rootView.performClick();
        // A click on the row starts the trade screen; Robolectric only records the intent, so that
        // screen is built from it by hand.
        Intent open = shadowOf(main).getNextStartedActivity();
        DoTradeActivity ticket = Robolectric.buildActivity(DoTradeActivity.class, open).setup().get();
        ticket.binding.etSl.setText("1.07");
        ticket.binding.etTp.setText("1.1");
        ticket.binding.btnModify.performClick();
        // The trade screen finishing is taken as the end of the modify request.
        assertTrue(idleUntil(ticket::isFinishing));

        List<Long> sltp = new ArrayList<>();
        // Setting SL and TP on 9001 is expected to create two server orders tied to it by
        // posTicketID, and their ids are used to find their rows.
        for (JsonElement e : server.list("orders"))
            if (e.getAsJsonObject().has("posTicketID") && e.getAsJsonObject().get("posTicketID").getAsLong() == 9001)
                sltp.add(e.getAsJsonObject().get("orderId").getAsLong());
        assertEquals(2, sltp.size());
        assertTrue(idleUntil(() -> row(main, sltp.get(0).toString()) != null && row(main, sltp.get(1).toString()) != null));
        // The first of them is shown as an SL/TP order of the Buy position.
        assertEquals("EURUSD, SL/TP (Buy)", row(main, sltp.get(0).toString()).binding.titleText.getText().toString());

        // Checks both SL/TP rows and cancels them through the orders header's close; the seeded
        // order 7001 must stay.
        for (Long id : sltp) row(main, id.toString()).binding.checkBox.performClick();
        header(main, TradeViewHolder.class).getBinding().close.performClick();
        assertTrue(idleUntil(() -> row(main, sltp.get(0).toString()) == null && row(main, sltp.get(1).toString()) == null));
        assertFalse(serverHas("orders", "orderId", sltp.get(0)) || serverHas("orders", "orderId", sltp.get(1)));
        assertTrue(rows(main).contains("7001"));
    }

    @Test
    public void sortMenuAndFilter() {
        MainActivity main = deals();
        // The starting order puts 9002 before 9001; sorting by name reverses that, and sorting by
        // time brings it back.
        assertTrue(rows(main).indexOf("9002") < rows(main).indexOf("9001"));
        assertTrue(main.sortNameItem.isVisible());
        shadowOf(main).clickMenuItem(R.id.sort_name);
        assertTrue(idleUntil(() -> rows(main).indexOf("9001") < rows(main).indexOf("9002")));
        assertTrue(main.sortTimeItem.isVisible());
        shadowOf(main).clickMenuItem(R.id.sort_time);
        assertTrue(idleUntil(() -> rows(main).indexOf("9002") < rows(main).indexOf("9001")));

        SearchView search = (SearchView) ((ViewGroup) main.getDealsFragment().getView()).getChildAt(0);
        // Passing false to setQuery changes the text without submitting it, so the list filters as
        // it would while the user types.
        search.setQuery("xau", false);
        // "xau" leaves only 9002, and because rows must equal this one-element list, the headers
        // and the footer are gone too.
        assertTrue(idleUntil(() -> rows(main).equals(List.of("9002"))));
        // Clearing the query brings back the positions and the pending order.
        search.setQuery("", false);
        assertTrue(idleUntil(() -> rows(main).contains("9001") && rows(main).contains("7001")));
    }
}

/*
 * Exercises MainActivity after a demo login. It covers the summary figures, night mode, drawer and
 * bottom-bar navigation, reopening the last section, browser and share intents, toolbar menus,
 * saved accounts in the drawer header, logout, double back, and a quote's chart. The helpers act
 * the way a user would: tapDrawerItem scrolls the drawer's list to an item and clicks its row, and
 * textView searches a view tree for a clickable label. lastStarted drains the queue of started
 * intents, and shown reads the fragment in the container. Tests share ServerStore and the
 * repositories through statics, so the test that changes ServerStore sets its flag back at the
 * end.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.repository.TradeRepository;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import redis.clients.jedis.Jedis;
import unnamed.DrawerIds;
import unnamed.ServerStore;

/** The main screen after login: summary, navigation, a quote's chart, saved accounts, logout and back. */
public class MainScreenJobsTest extends AppTest {

    /** Taps the drawer's row of the item [id], as the user does with the drawer open. */
    private static void tapDrawerItem(MainActivity main, long id) {
        // The slider's adapter items and RecyclerView give a real row to click, unlike
        // setSelection.
        MaterialDrawerSliderView slider = (MaterialDrawerSliderView) main.binding.slider;
        List<IDrawerItem<?>> items = slider.getItemAdapter().getAdapterItems();
        int position = 0;
        while (items.get(position).getIdentifier() != id) position++;
        RecyclerView list = slider.getRecyclerView();
        // The position is copied into an effectively final local so the lambda below can use it.
        int at = position;
        list.scrollToPosition(at);
        // Rows off screen have no view holder until the scroll is laid out, so the test polls
        // before clicking.
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null));
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // Idling the main looper runs the work posted by the click, such as the fragment switch,
        // before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row under [root] that shows a text containing [text] and takes taps. */
    private static TextView textView(View root, String text) {
        // A match must carry a click listener and contain the text, not equal it. Plain labels are
        // skipped, and "user - server" style rows match on a part of their text.
        if (root instanceof TextView && root.hasOnClickListeners() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        // The search is depth-first in child order and returns the first match. It returns null if
        // nothing under root matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity the app started last, past the main screen's notification permission request. */
    private static Intent lastStarted(MainActivity main) {
        Intent last = null;
        // getNextStartedActivity removes each intent from the queue. After this loop the queue is
        // empty, so a later call sees only intents started afterwards.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            // The permission request that the main screen starts is skipped. If it is the only
            // intent, or nothing was started, the result is null.
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) last = next;
        }
        return last;
    }

    private static Fragment shown(MainActivity main) {
        // Returns the fragment now in R.id.container, or null if none has been added.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void summaryShowsTheAccountsFigures() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        assertNotNull(main);
        // account 200 (R5002): balance 10000, credit 500, bonus 0; P/L of its two positions at the
        // seed's prices: (1.08512 - 1.081) * 10000 + (2340 - 2331.9) * 10 = 122.20
        assertEquals("R5002", main.summaryBinding.tvAccount.getText().toString());
        // Equity is balance plus credit plus P/L: 10,000 + 500 + 122.20 = 10,622.20. Free margin
        // is expected to equal equity.
        assertEquals("10,000.00", main.summaryBinding.tvBalance.getText().toString());
        assertEquals("500.00", main.summaryBinding.tvCredit.getText().toString());
        assertEquals("122.20", main.summaryBinding.tvPl.getText().toString());
        assertEquals("10,622.20", main.summaryBinding.tvEquity.getText().toString());
        assertEquals("10,622.20", main.summaryBinding.tvFreeMargin.getText().toString());
        // With a bonus of 0 the bonus field is INVISIBLE, which keeps its space in the layout, and
        // not GONE.
        assertEquals(View.INVISIBLE, main.summaryBinding.tvBonus.getVisibility());
    }

    @Test
    public void nightModeSwitchDarkensTheScreen() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.SETTINGS, true);
        // The settings fragment's view must exist before its children can be clicked.
        idleUntil(() -> main.getSettingsFragment().getView() != null);
        ((ViewGroup) main.getSettingsFragment().getView()).getChildAt(1).performClick();
        // The switch recreates the main screen. The test waits until ATraderApp registers a
        // MainActivity other than the old one and then checks that new instance.
        assertTrue(idleUntil(() -> ATraderApp.Companion.getMainActivity() != null && ATraderApp.Companion.getMainActivity() != main));
        MainActivity night = ATraderApp.Companion.getMainActivity();
        // The window background is a ColorDrawable, and its colour is compared with the night
        // colour as ARGB.
        assertEquals(0xFF121212, ((ColorDrawable) night.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(0xFFE0E0E0, night.summaryBinding.lblBalance.getCurrentTextColor());
        // text in the theme's own colour (the settings' switches) is light too
        assertTrue(Color.red(new SwitchCompat(night).getCurrentTextColor()) > 0xC0);
        // and so are the screens it starts
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A ProfileActivity built after the switch gets the same background, so the setting
        // applies beyond the main screen.
        assertEquals(0xFF121212, ((ColorDrawable) profile.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void drawerAndBottomNavigationShowTheirSections() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        // Each row pairs a drawer id with the MainActivity getter of the fragment that the id
        // should show.
        Object[][] sections = {
                {DrawerIds.CHART, (Function<MainActivity, Fragment>) MainActivity::getChartFragment},
                {DrawerIds.DEALS, (Function<MainActivity, Fragment>) MainActivity::getDealsFragment},
                {DrawerIds.NET_DEALS, (Function<MainActivity, Fragment>) MainActivity::getNetDealsFragment},
                {DrawerIds.HISTORY, (Function<MainActivity, Fragment>) MainActivity::getHistoryFragment},
                {DrawerIds.ALERTS, (Function<MainActivity, Fragment>) MainActivity::getAlertsFragment},
                {DrawerIds.NEWS, (Function<MainActivity, Fragment>) MainActivity::getNewsFragment},
                {DrawerIds.ECONOMIC_CALENDAR, (Function<MainActivity, Fragment>) MainActivity::getEconomicCalendarFragment},
                {DrawerIds.REPORTS, (Function<MainActivity, Fragment>) MainActivity::getReportsFragment},
                {DrawerIds.MAIL, (Function<MainActivity, Fragment>) MainActivity::getMailFragment},
                {DrawerIds.DEPOSIT, (Function<MainActivity, Fragment>) MainActivity::getDepositFragment},
                {DrawerIds.DEPOSIT_REQUESTS, (Function<MainActivity, Fragment>) MainActivity::getDepositRequestsFragment},
                {DrawerIds.WITHDRAW, (Function<MainActivity, Fragment>) MainActivity::getWithdrawFragment},
                {DrawerIds.CASH_REQUESTS, (Function<MainActivity, Fragment>) MainActivity::getCashRequestsFragment},
                {DrawerIds.LOANS, (Function<MainActivity, Fragment>) MainActivity::getLoansFragment},
                {DrawerIds.TRANSFERS, (Function<MainActivity, Fragment>) MainActivity::getTransfersFragment},
                {DrawerIds.PROFILE, (Function<MainActivity, Fragment>) MainActivity::getProfileFragment},
                {DrawerIds.SETTINGS, (Function<MainActivity, Fragment>) MainActivity::getSettingsFragment},
                {DrawerIds.CONTACTS, (Function<MainActivity, Fragment>) MainActivity::getContactsFragment},
                {DrawerIds.ABOUT, (Function<MainActivity, Fragment>) MainActivity::getAboutFragment},
                {DrawerIds.QUOTES, (Function<MainActivity, Fragment>) MainActivity::getQuotesFragment},
        };
        for (Object[] section : sections) {
            tapDrawerItem(main, (Long) section[0]);
            @SuppressWarnings("unchecked")
            Fragment expected = ((Function<MainActivity, Fragment>) section[1]).apply(main);
            // assertSame requires the very instance kept by MainActivity, so a section that
            // created a new fragment on each tap would fail.
            assertSame("drawer item " + section[0], expected, shown(main));
        }
        // Each bottom item is paired with the drawer id it should select. The casts require the
        // drawer ids to fit in an int.
        int[][] bottom = {{R.id.item_deals, (int) DrawerIds.DEALS}, {R.id.item_history, (int) DrawerIds.HISTORY},
                {R.id.item_net_deals, (int) DrawerIds.NET_DEALS}, {R.id.item_quotes, (int) DrawerIds.QUOTES}};
        for (int[] item : bottom) {
            main.binding.bottomNav.findViewById(item[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The selected drawer id is compared and not the shown fragment. The shown fragment is
            // checked once, after the loop.
            assertEquals(item[1], main.getSelectedDrawerId());
        }
        // The last bottom item is quotes, so the quotes fragment is the one left shown.
        assertSame(main.getQuotesFragment(), shown(main));
        // the bar that the broker's quotes-only user gets in place of the bottom navigation
        int[][] quotesBar = {{R.id.item_chart, (int) DrawerIds.CHART}, {R.id.item_eco_calender, (int) DrawerIds.ECONOMIC_CALENDAR},
                {R.id.item_quotes_new, (int) DrawerIds.QUOTES}};
        for (int[] item : quotesBar) {
            // The quotes-only bar is clicked through the binding whether or not it is the bar on
            // screen.
            main.binding.bottomNavQuotes.findViewById(item[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(item[1], main.getSelectedDrawerId());
        }
        assertSame(main.getQuotesFragment(), shown(main));
    }

    @Test
    public void theNextLoginOpensTheSectionLeftLast() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        tapDrawerItem(main, DrawerIds.SETTINGS);
        // the settings' "open on the last screen" switch
        ((ViewGroup) main.getSettingsFragment().getView()).getChildAt(3).performClick();
        tapDrawerItem(main, DrawerIds.MAIL);
        // A second login through a new login screen should open the mail section once the pending
        // work is idle.
        MainActivity again = logIn(loginScreen(), "demo", "demo123");
        assertTrue(idleUntil(() -> shown(again) == again.getMailFragment()));
    }

    @Test
    public void browserItemsHandOutTheBrokersAddresses() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        // The flag and the address are set on the shared currentServer, so other tests see them
        // until the flag is cleared below.
        ServerStore.currentServer.setExternalWithdrawURL(true);
        ServerStore.currentServer.setOnlineWithdrawURL("pay.ark.example/withdraw/");
        tapDrawerItem(main, DrawerIds.WITHDRAW);
        // Withdraw with an external address starts a browser intent instead of showing a fragment.
        Intent browser = lastStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // the first account of the login (DEMO, account 5001)
        assertEquals("http://pay.ark.example/withdraw?username=DEMO&id=5001", browser.getDataString());

        tapDrawerItem(main, DrawerIds.SHARE);
        // Share starts a chooser, and its EXTRA_INTENT extra holds the real share intent.
        Intent share = lastStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        // The flag is cleared so later tests in the same JVM get the in-app withdraw fragment.
        ServerStore.currentServer.setExternalWithdrawURL(false);
    }

    @Test
    public void toolbarMenusActAsCoded() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        // quotes: edit mode and back
        assertTrue(main.menuEdit.isVisible());
        // Edit swaps the edit item for done, and done swaps it back.
        shadowOf(main).clickMenuItem(R.id.edit);
        assertTrue(main.doneItem.isVisible());
        shadowOf(main).clickMenuItem(R.id.done);
        assertTrue(main.menuEdit.isVisible());
        shadowOf(main).clickMenuItem(R.id.add_symbol);
        // lastStarted skips the permission request and any earlier intents, leaving the activity
        // that add_symbol started.
        assertEquals(AddSymbolActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        // alerts: add
        tapDrawerItem(main, DrawerIds.ALERTS);
        assertTrue(main.addMenuItem.isVisible());
        shadowOf(main).clickMenuItem(R.id.add_item);
        assertEquals(AddAlertActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        // mail: write
        tapDrawerItem(main, DrawerIds.MAIL);
        assertTrue(main.writeMailItem.isVisible());
        shadowOf(main).clickMenuItem(R.id.write_mail);
        assertEquals(MailComposerActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        // deals: sort by name, then by time
        tapDrawerItem(main, DrawerIds.DEALS);
        assertTrue(main.sortNameItem.isVisible());
        // Sort by name hides its own item and shows the sort-by-time item in its place.
        shadowOf(main).clickMenuItem(R.id.sort_name);
        assertTrue(main.sortTimeItem.isVisible());
        assertFalse(main.sortNameItem.isVisible());
    }

    @Test
    public void savedAccountsInTheDrawerSwitchAndRemove() {
        // Logging in first as the second user, then draining its intents, leaves two saved
        // accounts once demo logs in.
        lastStarted(logIn(loginScreen(), "sami", "sami123"));
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        assertEquals(2, TradeRepository.INSTANCE.getSavedAccounts().size());
        View header = main.drawerManager.header();

        textView(header, "sami - Ark Demo").performClick();
        // Switching account reloads the summary asynchronously, so the test polls the balance of
        // the second account.
        assertTrue(idleUntil(() -> "750.00".equals(main.summaryBinding.tvBalance.getText().toString())));
        assertEquals("R5004", main.summaryBinding.tvAccount.getText().toString());
        // The chosen header row is marked selected.
        assertTrue(textView(header, "sami - Ark Demo").isSelected());

        // A long click on a saved account asks for confirmation before removing it.
        textView(header, "demo - Ark Demo").performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.do_you_want_to_remove_this_account_from_saved_list),
                shadowOf(confirm).getMessage().toString());
        // The positive button confirms, and the removal is polled below because it completes
        // asynchronously.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> TradeRepository.INSTANCE.getSavedAccounts().size() == 1));
        assertEquals("sami", TradeRepository.INSTANCE.getSavedAccounts().get(0).getName());
        // The removed account's row no longer appears in the header.
        assertEquals(null, textView(header, "demo - Ark Demo"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        // The session token kept in AppSettings identifies the login on the server.
        String token = AppSettings.getInstance().getToken();
        assertTrue(server.signedIn(token));
        // Draining here means the lastStarted call after logout returns only what logout started.
        lastStarted(main);
        // The Jedis client talks to the local Redis on REDIS_PORT to see which pub/sub channels
        // have subscribers.
        try (Jedis jedis = new Jedis("127.0.0.1", REDIS_PORT)) {
            // Logout is tapped only after the app's subscription to a clients_reflection channel
            // exists, so its later disappearance is meaningful.
            assertTrue(idleUntil(() -> !jedis.pubsubChannels("clients_reflection_*").isEmpty()));
            tapDrawerItem(main, DrawerIds.LOGOUT);
            // The one-element array lets the polling lambda hand the found intent out.
            Intent[] next = new Intent[1];
            assertTrue(idleUntil(() -> (next[0] = lastStarted(main)) != null));
            assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(main.isFinishing());
            assertFalse(server.signedIn(token));
            // After logout the app's pub/sub subscription is gone, polled because it closes
            // asynchronously.
            assertTrue(idleUntil(() -> jedis.pubsubChannels("clients_reflection_*").isEmpty()));
        }
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        // The first back shows the back_pressed toast and leaves the activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.back_pressed), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager none = System.getSecurityManager();
        // The second back calls System.exit. This manager turns the exit into a SecurityException
        // so the test JVM keeps running. Every other permission is allowed so the test can proceed
        // and restore the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException exited) {
            // The exit is expected with status 0.
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // The previous manager is put back even if the assertion fails, so later tests run
            // without the exit guard.
            System.setSecurityManager(none);
        }
        // The activity is finishing after the second back as well.
        assertTrue(main.isFinishing());
    }

    @Test
    public void chartOfAQuoteShowsTheBrokersChartPageOfThatSymbol() throws Exception {
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        tapDrawerItem(main, DrawerIds.QUOTES);
        // laidOut lays the quotes list out so that the row at adapter position 1 has a view holder
        // to click.
        RequestsCartJobsTest.laidOut(main.getQuotesFragment().getView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String symbol = ((TextView) sheet.findViewById(R.id.tvScript1Name)).getText().toString();
        // Clicking the sticky script row of the sheet opens the chart section for the symbol named
        // in the sheet.
        sheet.findViewById(R.id.llStickyScript).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.getChartFragment(), shown(main));
        // The chart fragment's second child is the WebView that loads the page.
        WebView chart = (WebView) ((ViewGroup) main.getChartFragment().getView()).getChildAt(1);
        String url = shadowOf(chart).getLastLoadedUrl();
        // The loaded address is the test server's base URL plus chart?symbol= and the symbol text
        // taken from the sheet.
        assertEquals(server.baseUrl() + "chart?symbol=" + symbol, url);
        // The page is fetched over HTTP from the test server to check that its heading names the
        // same symbol.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + symbol + "</h1>"));
        }
    }
}

/*
 * Exercises the repositories directly, with no screens. login drives UserRepository and runs the
 * main looper until its callback answers, then the tests check what the repositories loaded from
 * the trading server. The server starts once for the class with Redis port 6399, and no Redis is
 * started here. The heartbeat test sets the stored credentials itself, because it never logs in.
 */
package com.lanredor.arktrader.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.repository.AccountRepository;
import com.lanredor.arktrader.data.repository.UserRepository;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tradingserver.TradingServer;
import unnamed.ApiCallback;
import unnamed.OrderRepository;
import unnamed.ServerStore;

/**
 * The app starts and reads the server list from the stand-in; the user picks its broker and logs
 * in through UserRepository, which loads the accounts, then the account's figures and deals.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDataTest {
    private static TradingServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TradingServer.start(0, 6399);
        System.setProperty("arktrader.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns "ok", "not ok" or the failure's message, or null if neither callback came within
     * about 10 s.
     */
    private static String login(String user, String password) throws InterruptedException {
        // A mutable holder the anonymous callback can set, since Java locals it captures must be
        // effectively final.
        AtomicReference<String> result = new AtomicReference<>();
        // Waits up to 400 × 25 ms = 10 s for the server list, and stops early once it is not
        // empty.
        for (int i = 0; i < 400 && ServerStore.INSTANCE.getServerStore().getValue().getCachedServers().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The application is passed as the context here, where AppTest passes the login screen.
        ServerStore.setCurrentServer(ServerStore.INSTANCE.getServerStore().getValue().findServer("Ark Demo"),
                RuntimeEnvironment.getApplication());
        UserRepository.INSTANCE.login(user, password, new ApiCallback() {
            @Override
            public void onSuccess(Object data, boolean success) {
                result.set(success ? "ok" : "not ok");
            }

            @Override
            public void onFailure(Throwable t) {
                result.set(t.getMessage());
            }
        });
        for (int i = 0; i < 400 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void loginLoadsAccountsAndAccountData() throws Exception {
        assertEquals("ok", login("demo", "demo123"));
        assertEquals(2, UserRepository.accountUsers.size());
        // the account in use is the last in the server's order (UsersCallback)
        assertEquals("200", AppSettings.getInstance().getAccountId());
        // Balance, positions and orders are checked as soon as login returns "ok", so the test
        // expects them loaded by then.
        assertEquals(10000.0, AccountRepository.account.getBalance(), 0.001);
        assertEquals(2, OrderRepository.positions.size());
        assertEquals("EURUSD", OrderRepository.findPosition(9001).getScript().getName());
        assertEquals(1, OrderRepository.orders.size());
    }

    @Test
    public void heartbeatStartedTwiceInARowAnswersBothCallers() {
        // Credentials and base URL are set by hand, because this test never goes through login.
        ATraderApp.Companion.getPrefs().push("username", "demo");
        ATraderApp.Companion.getPrefs().push("password", "demo123");
        AppSettings.getInstance().setBaseUrl(server.baseUrl());
        // One slot for each caller; each continuation stores the result it is resumed with.
        Object[] answers = new Object[2];
        for (int i = 0; i < 2; i++) {
            int caller = i;
            // Both calls are made one after the other before the looper runs, so the second starts
            // while the first has not been answered.
            UserRepository.startHeartBeat(new Continuation<Boolean>() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                    answers[caller] = result;
                }
            });
        }
        // A single idle pass must resume both continuations; a successful Kotlin Result arrives in
        // Java as the bare value, so each slot should hold true.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Object[] {true, true}, answers);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The server's refusal arrives through onFailure as this message, and no login response is
        // kept.
        assertEquals("Invalid username or password", login("demo", "nope"));
        assertNull(UserRepository.INSTANCE.getLoginResponse().getValue());
    }
}

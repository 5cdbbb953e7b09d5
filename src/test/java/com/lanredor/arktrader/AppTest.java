/*
 * Base class for Robolectric tests that run the app against a local Redis and trading server. Both
 * start once per class, and the server's address reaches the app through a system property set
 * before any test runs. The helpers step the main looper with short sleeps so that work from
 * background threads can post back. They also drive the login screen through to a main screen, and
 * an @After hook drops the Redis subscriptions a test left open.
 */
package com.lanredor.arktrader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.RedisManager;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tradingserver.RedisServer;
import tradingserver.TradingServer;
import unnamed.ServerStore;

/**
 * What the jobs' tests share: redis-server and the trading-server stand-in on localhost, waiting
 * on the main looper, and the app started as Android starts it up to a logged-in main screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Can be overridden with the arktrader.redisPort system property; the same port is passed to
     * the trading server.
     */
    protected static final int REDIS_PORT = Integer.getInteger("arktrader.redisPort", 6391);
    protected static RedisServer redis;
    protected static TradingServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        redis = RedisServer.start(REDIS_PORT);
        // The trading server is given 0 as its first argument, and its address is read back from
        // baseUrl instead of being fixed.
        server = TradingServer.start(0, REDIS_PORT);
        System.setProperty("arktrader.baseUrl", server.baseUrl());
    }

    /** Each test logs in afresh: the Redis subscriptions of the one before end, as at a logout. */
    @After
    public void unsubscribe() {
        // Skipped when no test got far enough to create the listeners.
        if (RedisManager.priceListener == null) return;
        RedisManager.unsubscribeAll();
        // The unsubscribing is waited for until both listeners report it, so the next test's login
        // does not meet the old subscriptions.
        idleUntil(() -> !RedisManager.priceListener.isSubscribed() && !RedisManager.clientListener.isSubscribed());
        // Reset so the next login starts from the same unsubscribed flag it would see after a
        // logout.
        AppSettings.getInstance().priceSubscribed = false;
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        redis.stop();
    }

    /** Runs the main looper until [done] holds, for fifteen seconds at most; true if it held. */
    public static boolean idleUntil(BooleanSupplier done) {
        // 600 steps of about 25 ms each: 600 × 25 ms = 15 s, plus whatever each idle takes.
        return idle(600, done);
    }

    /** Runs the main looper for five seconds, so that what the screen started has come in. */
    public static void settle() {
        // 200 × 25 ms = 5 s, and because the condition never holds, every step runs.
        idle(200, () -> false);
    }

    private static boolean idle(int steps, BooleanSupplier done) {
        for (int i = 0; i < steps; i++) {
            // Idle runs what is queued on the main looper, and the sleep after it gives background
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** The login screen as the launcher starts it, with the server list in and the broker picked. */
    public static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the server list to arrive before the broker is picked from it.
        idleUntil(() -> !ServerStore.INSTANCE.getServerStore().getValue().getCachedServers().isEmpty());
        ServerStore.setCurrentServer(ServerStore.INSTANCE.getServerStore().getValue().findServer("Ark Demo"), login);
        login.showBrokerName();
        return login;
    }

    /** Logs in on the login screen with [user] and [password]: the main screen it opens, or null. */
    public static MainActivity logIn(LoginActivity login, String user, String password) {
        login.binding.etUsername.setText(user);
        login.binding.etPassword.setText(password);
        login.binding.btnLogin.performClick();
        // A one-element array, so the lambda can write the started intent back out.
        Intent[] next = new Intent[1];
        // a permission request that the screen before left on this one is passed over
        idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null && next[0].getComponent() != null);
        // Null when no activity with a component started within 15 s, or when the one that started
        // is not MainActivity.
        if (next[0] == null || !MainActivity.class.getName().equals(next[0].getComponent().getClassName())) return null;
        // Robolectric only records the started intent, so MainActivity is built from it by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        settle();
        return main;
    }
}

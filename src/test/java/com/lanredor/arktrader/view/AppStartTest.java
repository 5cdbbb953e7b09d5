/*
 * Checks only that the launcher path ends on the login screen with its fields showing. A trading
 * server on Redis port 6398 is started and its address set first, but the test never logs in.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanredor.arktrader.ATraderApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tradingserver.TradingServer;

/** Android starts the app (ATraderApp, then the manifest's launcher activity): the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static TradingServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TradingServer.start(0, 6398);
        System.setProperty("arktrader.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void appStartsToTheLoginScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class the manifest names, so this checks that the
        // manifest names ATraderApp.
        assertTrue(app instanceof ATraderApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolved from the launch intent, so a different launcher activity in the manifest fails
        // the instanceof check below.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof LoginActivity);
        LoginActivity login = (LoginActivity) activity;
        assertEquals(View.VISIBLE, login.binding.etUsername.getVisibility());
        assertEquals(View.VISIBLE, login.binding.etPassword.getVisibility());
        // isShown also needs every ancestor to be visible and attached, which is stricter than the
        // getVisibility checks on the fields above.
        assertTrue(login.binding.btnLogin.isShown());
    }
}

/*
 * Runs the app once in Robolectric on a 360 × 640 dp xhdpi screen, with native graphics so views
 * really draw, and saves a picture of the first screen. The servers start once for the class on
 * Redis port 6390, a port none of the other tests here use. The launcher activity is looked up
 * from the package manager instead of being named, and the main looper runs for about a second
 * before drawing.
 */
package com.lanredor.arktrader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tradingserver.RedisServer;
import tradingserver.TradingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): redis-server and the trading-server stand-in on localhost, then the
 * app as Android starts it, ATraderApp and the manifest's launcher activity, in Robolectric; the
 * first screen is drawn to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static RedisServer redis;
    private static TradingServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        redis = RedisServer.start(6390);
        server = TradingServer.start(0, 6390);
        System.setProperty("arktrader.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        redis.stop();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName and asSubclass turn the launcher's component name into a class that
        // buildActivity accepts, and fail if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 40 rounds of 25 ms give about one second for what the screen started to arrive, with the
        // looper run after each sleep.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out width and height; createBitmap throws if either is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen (" + activity.getClass().getSimpleName() + ") drawn to " + png.getAbsolutePath());
    }
}

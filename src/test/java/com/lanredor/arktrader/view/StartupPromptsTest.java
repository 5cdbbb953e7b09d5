/*
 * Checks the prompts that MainActivity raises when it starts: the update offer, the store rating
 * request and the terms screen. A Robolectric shadow replaces AppUpdateManagerFactory.create so
 * that the app gets whichever FakeAppUpdateManager the test put in the static store field.
 * instrumentedPackages lets that shadow apply to the Play library's classes. Each test assigns
 * store before the main screen starts, so that create does not return null or a fake left by an
 * earlier test.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.forextapp.forext.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServerStore;
import unnamed.TermsConditionsFragment;

/** What the main screen asks at its start: the store update, the rating, the terms and conditions. */
@Config(shadows = StartupPromptsTest.ShadowAppUpdateManagerFactory.class,
        instrumentedPackages = "com.google.android.play.core.appupdate")
public class StartupPromptsTest extends AppTest {

    /** Play's own fake stands in for the store. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        /**
         * Static, so it lives across tests; each test assigns a new fake first.
         */
        static FakeAppUpdateManager store;

        @Implementation
        public static AppUpdateManager create(Context context) {
            return store;
        }
    }

    @Test
    public void theBrokersNewerBuildIsOfferedAndABlankOneIsNot() {
        ShadowAppUpdateManagerFactory.store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        LoginActivity login = loginScreen();
        // No update is set on the store fake in this test, so the offer comes from the current
        // server's Android build and URL.
        ServerStore.currentServer.setAndroidURL(server.baseUrl() + "ark.apk");
        // 2.2 is newer than this build, 2.1.17
        ServerStore.currentServer.setAndroidBuild("2.2");
        assertNotNull(logIn(login, "demo", "demo123"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.new_version_available), shadowOf(offer).getTitle().toString());

        // Dismissing the offer and resetting clears the latest alert, so the null check below sees
        // only what a new MainActivity shows.
        offer.dismiss();
        ShadowAlertDialog.reset();
        // An empty build string must not count as newer, so no offer may appear.
        ServerStore.currentServer.setAndroidBuild("");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateRatingAndTermsPromptsAtTheStart() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppUpdateManagerFactory.store = new FakeAppUpdateManager(app);
        // With an immediate update available, the app has to start Play's immediate flow, which
        // the fake reports through isImmediateFlowVisible.
        ShadowAppUpdateManagerFactory.store.setUpdateAvailable(9999, AppUpdateType.IMMEDIATE);
        // Sets the install date 8 days back (8 × 86,400,000 ms), which the test relies on to bring
        // up the rating request.
        ATraderApp.Companion.getPrefs().push("installedDate", System.currentTimeMillis() - 8 * 86400000L);

        MainActivity main = logIn(loginScreen(), "noor", "noor123");
        assertNotNull(main);
        assertTrue(ShadowAppUpdateManagerFactory.store.isImmediateFlowVisible());

        Dialog rating = null;
        // Several dialogs can be open at once, so the rating one is found by its text, and the
        // last one still showing that matches is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && LoginJobsTest.shows(d.getWindow().getDecorView(), "Tap a star to rate it on the store.")) rating = d;
        }
        assertNotNull(rating);
        ((AlertDialog) rating).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(System.currentTimeMillis() - ATraderApp.Companion.getPrefs().pull("installedDate", 0L) < 60000L);

        // The terms appear as a fragment in layout_main, and accepting them has to remove it.
        Fragment terms = main.getSupportFragmentManager().findFragmentById(R.id.layout_main);
        assertTrue(terms instanceof TermsConditionsFragment);
        ((CheckBox) terms.requireView().findViewById(R.id.check_box)).setChecked(true);
        terms.requireView().findViewById(R.id.primary_button).performClick();
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.layout_main) == null));
        assertTrue(AppSettings.getInstance().getTermsAccepted());
    }
}

/*
 * Drives the profile, password and two-factor screens under Robolectric as the demo user, and each
 * test starts from a fresh login made in logInAsDemo. profile() reaches the edit screen the way a
 * user does, through the drawer's profile row, and returns it only once its fields hold loaded
 * data. Results are checked by opening screens again rather than by inspecting requests.
 * lastAlert, which the other test classes in this package also call, reads the newest alert's
 * message. The password test sets the seed password back at the end because every test logs in
 * with it.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import tradingserver.TradingServer;
import unnamed.DrawerIds;

/** Profile view and edit, password change and two-factor set-up, logged in as demo. */
public class ProfileJobsTest extends AppTest {
    MainActivity main;

    /** Logs in afresh; the login answer an earlier test left in the app's statics is dropped first. */
    @Before
    public void logInAsDemo() {
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
        main = logIn(loginScreen(), "demo", "demo123");
        assertNotNull(main);
    }

    /** The profile to edit, as a tap on the drawer's profile section opens it. */
    ProfileActivity profile() {
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.PROFILE, true);
        // Runs pending work so that the profile fragment exists before getProfileFragment is read.
        settle();
        RecyclerView rows = (RecyclerView) main.getProfileFragment().getView();
        // A RecyclerView that is not attached binds no rows until it is measured and laid out; the
        // 1000x1000 box gives the first row room to be bound, so getChildAt(0) is not null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, and building the
        // activity from that same intent keeps any extras the click put in.
        Intent open = shadowOf(main).getNextStartedActivity();
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        // The name field fills only after the profile loads, so a non-empty name marks the form as
        // ready for the equality checks that follow.
        assertTrue(idleUntil(() -> p.binding.fullName.getText().length() > 0));
        return p;
    }

    /**
     * Gives null when no alert has been shown; an alert with no message gives the text "null",
     * because String.valueOf of a null reference returns that text.
     */
    static String lastAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void profileShowsEditsAndSaves() {
        ProfileActivity p = profile();
        assertEquals("Dana", p.binding.fullName.getText().toString());
        assertEquals("DEMO", p.binding.userName.getText().toString());
        assertEquals("dana@ark.example", p.binding.email.getText().toString());
        p.binding.address.setText("9 Harbour Rd");
        p.binding.btnUpdate.performClick();
        // Lets the save finish before a second profile screen is opened through the drawer.
        settle();
        // a profile screen opened afresh shows what the server now holds
        assertEquals("9 Harbour Rd", profile().binding.address.getText().toString());
    }

    @Test
    public void profileRefusesEmptyNameAndUnchangedForm() {
        ProfileActivity p = profile();
        // Nothing has been edited yet, so this first click has to be refused as unchanged; the
        // empty-name case is tried only after it.
        p.binding.btnUpdate.performClick();
        assertEquals(p.getString(R.string.noformFieldModified), lastAlert());
        p.binding.fullName.setText("");
        p.binding.btnUpdate.performClick();
        assertEquals(p.getString(R.string.error_req_FullName), lastAlert());
    }

    /**
     * Fills in the change-password form, submits it and waits for the screen to finish. The wait's
     * result is ignored because a refused change keeps the screen open, so callers check
     * isFinishing themselves.
     */
    static ChangePasswordActivity changePassword(String current, String next, String confirm) {
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        c.binding.currentPassword.setText(current);
        c.binding.newPassword.setText(next);
        c.binding.confirmPassword.setText(confirm);
        c.binding.btnChange.performClick();
        idleUntil(c::isFinishing);
        return c;
    }

    @Test
    public void passwordChangesWithItsErrors() {
        ChangePasswordActivity c = changePassword("demo123", "demo456", "demo457");
        assertEquals(c.getString(R.string.error_confirm_does_not_match), lastAlert());
        assertFalse(changePassword("wrong", "demo456", "demo456").isFinishing());
        assertEquals("Wrong current password", lastAlert());
        assertTrue(changePassword("demo123", "demo456", "demo456").isFinishing());
        // the server took the new password: it is the current one now (and back to the seed's)
        assertTrue(changePassword("demo456", "demo123", "demo123").isFinishing());
    }

    @Test
    public void twoFactorTurnsOnWithAnAuthenticatorCodeAndOff() {
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.SETTINGS, true);
        // The settings view appears only after the drawer switch has run, so it is waited for
        // before the cast.
        idleUntil(() -> main.getSettingsFragment().getView() != null);
        LinearLayout settings = (LinearLayout) main.getSettingsFragment().getView();
        // The two-factor switch is taken to be the settings layout's last child, so a row added
        // after it would change what this finds.
        SwitchCompat twoFactor = (SwitchCompat) settings.getChildAt(settings.getChildCount() - 1);
        twoFactor.performClick();
        // A bare null check would also pass for a dialog shown earlier, so the code field is what
        // identifies the set-up dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog setup = ShadowDialog.getLatestDialog();
        String secret = ((TextView) setup.findViewById(R.id.tv_securityCode)).getText().toString();
        ((EditText) setup.findViewById(R.id.et_code)).setText(TradingServer.totp(secret, System.currentTimeMillis()));
        setup.findViewById(R.id.btn_verify).performClick();
        idleUntil(() -> !setup.isShowing());
        assertTrue(AppSettings.getInstance().getTwoFactorFlag());
        assertTrue(twoFactor.isChecked());

        twoFactor.performClick();
        // Turning it off takes no code here, so waiting on the stored flag alone is enough before
        // the switch is checked.
        idleUntil(() -> !AppSettings.getInstance().getTwoFactorFlag());
        assertFalse(twoFactor.isChecked());
    }
}

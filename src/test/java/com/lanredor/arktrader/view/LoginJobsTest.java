/*
 * Covers the login screen's jobs end to end against the test server: logging in and its refusals,
 * saved logins kept in Realm, choosing a broker and a proxy, registering a demo account, password
 * reset and a forced password change. freshStart clears the statics the login screen reads, namely
 * the held login, the chosen broker and the saved accounts. It runs before each test and again
 * inside a test wherever a restart of the app is being simulated. The shows helper searches a view
 * tree for visible text, so errors are found wherever the screen puts them. Saved logins are
 * checked directly in Realm through savedIds, not through the screen alone.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.model.ProxyServer;
import com.lanredor.arktrader.data.model.Server;
import com.lanredor.arktrader.data.model.realm.UnPwRealm;
import com.lanredor.arktrader.data.repository.AccountRepository;
import com.lanredor.arktrader.data.repository.ServerSettings;
import com.lanredor.arktrader.data.repository.TradeRepository;
import com.lanredor.arktrader.data.repository.UserRepository;

import io.realm.kotlin.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerStore;
import unnamed.UserNamesAdapter;

/** The login screen's jobs: log in (on either broker), saved users, broker and proxy server, a forced password change. */
public class LoginJobsTest extends AppTest {

    /** Whether a view under [root] shows [text]. */
    static boolean shows(View root, String text) {
        // isShown requires the view and all its ancestors to be visible, so hidden text does not
        // count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The login screen's statics as a new start of the app finds them: no login held, no broker
     * chosen, the saved logins not yet read (each test, and each restart in a test, starts so).
     */
    @Before
    public void freshStart() {
        TradeRepository.INSTANCE.getAccountLiveData().setValue(null);
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
        // A blank Server means no broker is chosen.
        ServerStore.currentServer = new Server();
        // Emptying the cached saved accounts forces the next login screen to read them from Realm
        // again.
        TradeRepository.INSTANCE.getSavedAccounts().clear();
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPasswordThenOpensTheAccount() {
        LoginActivity login = loginScreen();
        login.binding.etUsername.setText("demo");
        login.binding.etPassword.setText("");
        login.binding.btnLogin.performClick();
        // The empty password is refused with a toast before any request is made.
        assertEquals(login.getString(R.string.empty_password_warning), ShadowToast.getTextOfLatestToast());
        // The flag stays false, so no login request was started.
        assertFalse(UserRepository.INSTANCE.getLoginInProgress());

        login.binding.etPassword.setText("nope");
        login.binding.btnLogin.performClick();
        // The root view holds the whole window, so the error is found wherever in it the screen
        // shows it.
        View content = login.findViewById(android.R.id.content);
        assertTrue(idleUntil(() -> shows(content.getRootView(), "Invalid username or password")));
        // A refused login starts no activity and the screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        MainActivity main = logIn(login, "demo", "demo123");
        assertNotNull(main);
        // The demo account opens with a balance of 10,000 on the Ark Demo broker.
        assertEquals(10000.0, AccountRepository.account.getBalance(), 0.001);
        assertEquals("Ark Demo", ServerStore.currentServer.getCompanyName());

        // a later login screen does not show the old error again
        LoginActivity again = loginScreen();
        // Lets the new screen finish its start before it is searched.
        settle();
        assertFalse(shows(again.findViewById(android.R.id.content).getRootView(), "Invalid username or password"));
    }

    /** The saved logins' ids as Realm holds them. */
    static List<String> savedIds() {
        List<String> ids = new ArrayList<>();
        // TRUEPREDICATE matches every stored login; each id has the form "user @ broker".
        for (UnPwRealm u : Realm.Companion.open(ATraderApp.Companion.getRealmConfig())
                .query(kotlin.jvm.JvmClassMappingKt.getKotlinClass(UnPwRealm.class), "TRUEPREDICATE").find()) ids.add(u.getId());
        return ids;
    }

    @Test
    public void rememberedLoginsAreOfferedAfterARestartPickedAndDeleted() {
        // Two logins, each from a fresh start, with remember ticked by default.
        for (String[] u : new String[][] {{"layla", "layla123"}, {"demo", "demo123"}}) {
            freshStart();
            LoginActivity login = loginScreen();
            assertTrue(login.binding.chbRemember.isChecked());
            login.binding.etUsername.setText(u[0]);
            login.binding.etPassword.setText(u[1]);
            login.binding.btnLogin.performClick();
            // Any started activity counts as a successful login here.
            assertTrue(idleUntil(() -> shadowOf(login).getNextStartedActivity() != null));
        }
        // The ids follow the order in which the logins were saved.
        assertEquals(Arrays.asList("layla @ Ark Demo", "demo @ Ark Demo"), savedIds());

        // a restart: the login screen reads the saved logins from Realm again
        freshStart();
        LoginActivity login = loginScreen();
        UserNamesAdapter names = login.userNamesAdapter;
        login.binding.etUsername.setText("");
        // Empty text offers both saved logins; "d" leaves only demo.
        assertEquals(2, names.getCount());
        login.binding.etUsername.setText("d");
        assertEquals(1, names.getCount());
        // A throwaway FrameLayout serves as the parent; clicking the row fills in the saved
        // password and the broker.
        names.getView(0, null, new FrameLayout(login)).performClick();
        assertEquals("demo123", login.binding.etPassword.getText().toString());
        assertEquals(login.getString(R.string.broker_label, "Ark Demo"), login.binding.textServer.getText().toString());

        login.binding.etUsername.setText("l");
        // With "l" typed, row 0 is layla's, and its delete icon removes that login from Realm.
        names.getView(0, null, new FrameLayout(login)).findViewById(R.id.image_delete).performClick();
        assertTrue(idleUntil(() -> savedIds().size() == 1));
        assertEquals(Arrays.asList("demo @ Ark Demo"), savedIds());
        login.binding.etUsername.setText("l");
        // Once deleted, that login is no longer offered.
        assertEquals(0, names.getCount());
    }

    /** Picks the second broker of the login screen's server list, as the user taps it. */
    static void pickSecondBroker(LoginActivity login) {
        login.binding.textServer.performClick();
        idleUntil(() -> login.findViewById(R.id.rv_servers) != null);
        RecyclerView list = login.findViewById(R.id.rv_servers);
        // Zero specs are unspecified and let the list size itself; the layout of 1000 by 1000 then
        // gives both rows room to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The list must hold exactly two brokers; child 1 is the second.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        settle();
    }

    @Test
    public void brokerFromTheServerListIsKeptAndTheProxySpinnerSetsTheProxy() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ServerSettings servers = ServerStore.INSTANCE.getServerStore().getValue();
        // The server list has to be loaded before a broker can be picked from it.
        assertTrue(idleUntil(() -> servers.getCachedServers().size() == 2));

        pickSecondBroker(login);
        assertEquals("Broker: Ark Two", login.binding.textServer.getText().toString());
        // Picking a broker shows the proxy server row.
        assertEquals(View.VISIBLE, login.binding.serverLayout.getVisibility());

        Spinner spinner = login.binding.spServers;
        // The proxy spinner starts on "primary"; choosing position 1 stores the secondary proxy's
        // address in prefs under SELECTED_PROXY_SERVER_URL.
        assertEquals("primary", ((ProxyServer) spinner.getSelectedItem()).getName());
        spinner.setSelection(1);
        assertTrue(idleUntil(() -> "https://secondary.ark.example/".equals(ATraderApp.Companion.getPrefs().pull("SELECTED_PROXY_SERVER_URL", ""))));
        settle();

        // a restart: the server list is read again and the login screen shows the broker and proxy kept
        freshStart();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reloads the server list on the same ServerSettings object, after which the kept broker
        // replaces the blank one that freshStart set.
        servers.getServers();
        assertTrue(idleUntil(() -> "Ark Two".equals(ServerStore.currentServer.getCompanyName())));
        assertEquals("Broker: Ark Two", again.binding.textServer.getText().toString());
        // The kept proxy is selected again after the restart.
        assertEquals("secondary", ((ProxyServer) again.binding.spServers.getSelectedItem()).getName());
    }

    @Test
    public void registerMakesADemoAccountThatLogsInRefusesATakenUsernameAndResendsTheEmail() {
        LoginActivity login = loginScreen();
        assertTrue(shows(login.findViewById(android.R.id.content), "Register a demo account"));
        // The first username registers and the second is refused because it already exists, which
        // then leads on to the resend dialog.
        for (String user : new String[] {"newbie", "demo"}) {
            login.binding.registerBtn.performClick();
            // The register screen is built from the intent the login screen started.
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            register.binding.fullName.setText("Nell");
            register.binding.lastName.setText("Newbie");
            register.binding.userName.setText(user);
            register.binding.email.setText("nell@ark.example");
            register.binding.password.setText("newbie123");
            register.binding.btnRegister.performClick();
            if (user.equals("newbie")) {
                // A successful registration closes the register screen.
                assertTrue(idleUntil(register::isFinishing));
                continue;
            }
            // The refusal message gives the username in upper case.
            assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "The username DEMO is already taken".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
            // the dialog that sends the verification email again
            register.binding.tvResendEmail.performClick();
            AlertDialog resend = ShadowAlertDialog.getLatestAlertDialog();
            ((TextView) resend.findViewById(R.id.email_input)).setText("nell@ark.example");
            // With the email set, the back button sends; the progress bar shows while the request
            // runs and is hidden when it ends.
            resend.findViewById(R.id.back_button).performClick();
            View progress = resend.findViewById(R.id.progressBar);
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertTrue(idleUntil(() -> progress.getVisibility() == View.GONE));
        }
        // the new demo account, with the demo parent's standing
        assertNotNull(logIn(loginScreen(), "newbie", "newbie123"));
        // The new account has the same balance of 10,000 as the demo account.
        assertEquals(10000.0, AccountRepository.account.getBalance(), 0.001);
    }

    @Test
    public void forgotPasswordOpensTheResetScreenWhichAnswersAKnownEmailAndGivesTheServersMessageForAnUnknownOne() {
        LoginActivity login = loginScreen();
        login.binding.tvForgetPassword.performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        reset.resetPasswordBinding.btnSend.performClick();
        // An empty email is refused on the spot with the required-field error.
        assertEquals(reset.getString(R.string.error_req_Email), reset.resetPasswordBinding.inputLayout.getError().toString());
        reset.resetPasswordBinding.emailInput.setText("nobody@ark.example");
        reset.resetPasswordBinding.btnSend.performClick();
        // String.valueOf copes with the error still being null before the server answers; the
        // error then carries the server's own message.
        assertTrue(idleUntil(() -> "No user has the email nobody@ark.example".equals(String.valueOf(reset.resetPasswordBinding.inputLayout.getError()))));
        reset.resetPasswordBinding.emailInput.setText("dana@ark.example");
        reset.resetPasswordBinding.btnSend.performClick();
        // A known email swaps the form for the success view.
        assertTrue(idleUntil(() -> reset.resetPasswordBinding.successView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, reset.resetPasswordBinding.formView.getVisibility());
    }

    @Test
    public void logInOnTheSecondBroker() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(idleUntil(() -> ServerStore.INSTANCE.getServerStore().getValue().getCachedServers().size() == 2));
        pickSecondBroker(login);
        assertNotNull(logIn(login, "demo", "demo123"));
        // Logging in keeps the second broker as the current server.
        assertEquals("Ark Two", ServerStore.currentServer.getCompanyName());
    }

    @Test
    public void forcedPasswordChangeTakesTheNewPasswordAndAsksNoMore() {
        // This account is marked to change its password, so the main screen asks straight after
        // login.
        MainActivity main = logIn(loginScreen(), "rana", "rana123");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.force_change_pw), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent open;
        // Drains started activities until the change screen appears; if it never does, the queue
        // runs out and next is null, so the loop throws.
        do open = shadowOf(main).getNextStartedActivity();
        while (open.getComponent() == null || !ChangePasswordActivity.class.getName().equals(open.getComponent().getClassName()));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, open).setup().get();
        change.binding.currentPassword.setText("rana123");
        change.binding.newPassword.setText("rana456");
        change.binding.confirmPassword.setText("rana456");
        change.binding.btnChange.performClick();
        // A finishing change screen means the new password was accepted.
        assertTrue(idleUntil(change::isFinishing));

        freshStart();
        LoginActivity login = loginScreen();
        login.binding.etUsername.setText("rana");
        login.binding.etPassword.setText("rana123");
        login.binding.btnLogin.performClick();
        // After the change, the old password is refused.
        assertTrue(idleUntil(() -> shows(login.findViewById(android.R.id.content).getRootView(), "Invalid username or password")));
        freshStart();
        assertNotNull(logIn(loginScreen(), "rana", "rana456"));
        // Logging in with the new password clears the force-change flag.
        assertFalse(AppSettings.getInstance().getForceChangePassword());
    }
}

package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.AccountRepository;
import com.lanredor.arktrader.data.repository.UserRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login screen's jobs: log in, saved users, broker and proxy server. */
public class LoginJobsTest extends AppTest {

    /** Whether a view under [root] shows [text]. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPasswordThenOpensTheAccount() {
        LoginActivity login = loginScreen();
        login.binding.etUsername.setText("demo");
        login.binding.etPassword.setText("");
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.empty_password_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(UserRepository.INSTANCE.getLoginInProgress());

        login.binding.etPassword.setText("nope");
        login.binding.btnLogin.performClick();
        View content = login.findViewById(android.R.id.content);
        assertTrue(idleUntil(() -> shows(content.getRootView(), "Invalid username or password")));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        MainActivity main = logIn(login, "demo", "demo123");
        assertNotNull(main);
        assertEquals(10000.0, AccountRepository.account.getBalance(), 0.001);
    }
}

/*
 * Covers the news section and biometric login. An in-memory provider registered under the
 * AndroidKeyStore name lets key generation and lookup by alias work under Robolectric. The @Before
 * step puts a fresh provider in place of any earlier one of that name before each test, and the
 * keys live in a static map shared by its generator and store. The news test walks from the feed
 * list to the article list to the web page. The biometric test enrols through the settings switch
 * after a password change, then checks the login link against the device's capability and checks
 * that a successful prompt fills in the password and opens the main screen.
 */
package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import unnamed.DrawerIds;

/** The News section's feed (the broker's RSS, from the stand-in) and its articles' page; biometric login where the device can. */
public class NewsLoginJobsTest extends AppTest {
    /** Robolectric has no "AndroidKeyStore": this one keeps KeyHelper's AES keys in memory by alias. */
    public static class KeyStoreStandIn extends Provider {
        /**
         * The map is static and shared by Generator and Store across all instances. Nothing here
         * clears it, so keys outlive a test within the same JVM.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public KeyStoreStandIn() {
            // The provider must be named AndroidKeyStore so that lookups by that name resolve
            // here.
            super("AndroidKeyStore", "1", "in-memory key store");
            // The JCA creates these engine classes reflectively by name, which is why they are
            // public static classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            String alias;
            protected void engineInit(SecureRandom random) { }
            protected void engineInit(int keySize, SecureRandom random) { }
            /**
             * Only this init records the alias. Any other parameter type throws
             * ClassCastException, and the other inits leave alias null, so a key is then stored
             * under a null alias.
             */
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
            protected SecretKey engineGenerateKey() {
                // 32 random bytes give a 256-bit AES key, which is kept under the alias before
                // being returned.
                SecretKey key = new SecretKeySpec(new SecureRandom().generateSeed(32), "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static class Store extends KeyStoreSpi {
            /**
             * The password is ignored, and an unknown alias yields null.
             */
            public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            public Certificate[] engineGetCertificateChain(String alias) { return null; }
            public Certificate engineGetCertificate(String alias) { return null; }
            public Date engineGetCreationDate(String alias) { return null; }
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw-byte entries and certificate entries are accepted and dropped.
             */
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            public void engineSetCertificateEntry(String alias, Certificate cert) { }
            public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            public int engineSize() { return KEYS.size(); }
            public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            public boolean engineIsCertificateEntry(String alias) { return false; }
            public String engineGetCertificateAlias(Certificate cert) { return null; }
            /**
             * Loading and storing do nothing, so the map is the only state.
             */
            public void engineStore(OutputStream stream, char[] password) { }
            public void engineLoad(InputStream stream, char[] password) { }
        }
    }

    @Before
    public void keyStore() {
        // Removing before adding keeps a single provider of this name, however many tests have
        // run.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new KeyStoreStandIn());
    }

    MainActivity logInAsDemo() {
        // The shared login response is cleared so the login screen does not hand on a previous
        // test's login.
        UserRepository.INSTANCE.getLoginResponse().setValue(null);
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        assertNotNull(main);
        return main;
    }

    @Test
    public void newsSectionOffersTheBrokersFeedWhoseArticleOpensItsPage() {
        MainActivity main = logInAsDemo();
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.NEWS, true);
        assertTrue(idleUntil(() -> main.getNewsFragment().getView() != null));
        RecyclerView news = (RecyclerView) main.getNewsFragment().getView();
        // The feed loads asynchronously, and the test expects two entries.
        assertTrue(idleUntil(() -> news.getAdapter().getItemCount() == 2));
        // Laying out the list makes its view holders exist before one is clicked.
        layOut(news);
        // the public news line, then the broker's feed, which the news detail reads
        news.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent names the feed's provider, and that name later titles the web page.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Ark wire", open.getStringExtra("news_provider"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        // The detail screen fetches its articles asynchronously, and one article is expected.
        assertTrue(idleUntil(() -> detail.mAdapter.getItemCount() == 1));
        assertEquals(View.GONE, detail.binding.progressBar.getVisibility());
        RecyclerView rv = detail.binding.rvNews;
        layOut(rv);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Gold climbs", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Gold is up.", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());

        row.performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        NewsWebViewActivity web = Robolectric.buildActivity(NewsWebViewActivity.class, page).setup().get();
        assertEquals("Ark wire", web.binding.toolbarTitle.getText().toString());
        // The article's page is the test server's news/0 address, loaded into the WebView.
        assertEquals(server.baseUrl() + "news/0", shadowOf(web.binding.wbNews).getLastLoadedUrl());
    }

    static void layOut(RecyclerView rv) {
        // Exact 1080 by 1920 specs make the RecyclerView bind rows without a real screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    @Test
    public void biometricLinkShowsOnlyWhereTheDeviceCanAndItsSuccessLogsInAsTheSavedUser() {
        MainActivity main = logInAsDemo();
        // a new password after the login: the biometrics keep it, the saved login still has demo123
        assertTrue(ProfileJobsTest.changePassword("demo123", "demo456", "demo456").isFinishing());
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.SETTINGS, true);
        // The settings fragment must have a view before its switch can be clicked.
        idleUntil(() -> main.getSettingsFragment().getView() != null);
        LinearLayout settings = (LinearLayout) main.getSettingsFragment().getView();
        // the settings' "use biometrics" switch: the prompt keeps the saved user's ciphertext
        ((SwitchCompat) settings.getChildAt(2)).performClick();
        // The shadow completes the prompt that the switch opened as successful.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        // The shadow of the system BiometricManager controls whether the device reports that it
        // can authenticate.
        ShadowBiometricManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        device.setCanAuthenticate(false);
        // Each loginScreen call builds a new LoginActivity after the capability is set, so every
        // screen reflects the current setting.
        assertEquals(View.GONE, loginScreen().binding.tvUseBiometrics.getVisibility());
        device.setCanAuthenticate(true);
        LoginActivity login = loginScreen();
        assertEquals(View.VISIBLE, login.binding.tvUseBiometrics.getVisibility());

        login.binding.tvUseBiometrics.performClick();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // the password the biometrics decrypt, and the main screen
        assertTrue(idleUntil(() -> "demo456".equals(login.binding.etPassword.getText().toString())));
        ComponentName mainScreen = new ComponentName(login, MainActivity.class);
        // Started intents are drained until one targets MainActivity, so earlier intents do not
        // stop the wait.
        assertTrue(idleUntil(() -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            return next != null && mainScreen.equals(next.getComponent());
        }));
        // The password goes back to demo123 so later logins with that password still succeed.
        assertTrue(ProfileJobsTest.changePassword("demo456", "demo123", "demo123").isFinishing());
    }
}

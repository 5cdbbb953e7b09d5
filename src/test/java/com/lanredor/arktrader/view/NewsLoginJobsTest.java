package com.lanredor.arktrader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.forextapp.forext.R;
import com.lanredor.arktrader.AppTest;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import unnamed.DrawerIds;

/** The news detail (an RSS feed served on localhost) and its web page; biometric login where the device can. */
public class NewsLoginJobsTest extends AppTest {
    static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Ark wire</title>"
            + "<item><title>Gold climbs</title><link>http://127.0.0.1:%d/gold.html</link><pubDate>Mon, 06 May 2024 08:00:00 GMT</pubDate>"
            + "<description><![CDATA[<p>Gold&nbsp;is up.</p>]]></description></item></channel></rss>";

    MainActivity logInAsDemo() {
        UserRepository.INSTANCE.getLoginResponse().k(null);
        MainActivity main = logIn(loginScreen(), "demo", "demo123");
        assertNotNull(main);
        return main;
    }

    @Test
    public void newsDetailReadsTheFeedAndOpensTheArticlesPage() throws Exception {
        HttpServer feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = feed.getAddress().getPort();
        feed.createContext("/rss", ex -> {
            byte[] body = String.format(FEED, port).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        feed.start();
        try {
            MainActivity main = logInAsDemo();
            Intent open = new Intent(main, NewsDetailActivity.class).putExtra("url", "http://127.0.0.1:" + port + "/rss").putExtra("news_provider", "Ark wire");
            NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
            assertTrue(idleUntil(() -> detail.mAdapter.getItemCount() == 1));
            assertEquals(View.GONE, detail.binding.progressBar.getVisibility());
            RecyclerView rv = detail.binding.rvNews;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            View row = rv.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Gold climbs", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Gold is up.", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());

            row.performClick();
            Intent page = shadowOf(detail).getNextStartedActivity();
            NewsWebViewActivity web = Robolectric.buildActivity(NewsWebViewActivity.class, page).setup().get();
            assertEquals("Ark wire", web.binding.toolbarTitle.getText().toString());
            assertEquals("http://127.0.0.1:" + port + "/gold.html", shadowOf(web.binding.wbNews).getLastLoadedUrl());
        } finally {
            feed.stop(0);
        }
    }

    @Test
    public void biometricLinkShowsOnlyWhereTheDeviceCan() {
        MainActivity main = logInAsDemo();
        ((MaterialDrawerSliderView) main.binding.slider).setSelection(DrawerIds.SETTINGS, true);
        idleUntil(() -> main.getSettingsFragment().getView() != null);
        LinearLayout settings = (LinearLayout) main.getSettingsFragment().getView();
        // the settings' "use biometrics" switch
        ((SwitchCompat) settings.getChildAt(2)).performClick();

        ShadowBiometricManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        device.setCanAuthenticate(false);
        assertEquals(View.GONE, loginScreen().binding.tvUseBiometrics.getVisibility());
        device.setCanAuthenticate(true);
        assertEquals(View.VISIBLE, loginScreen().binding.tvUseBiometrics.getVisibility());
    }
}

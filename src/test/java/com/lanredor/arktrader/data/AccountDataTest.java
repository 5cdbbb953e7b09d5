package com.lanredor.arktrader.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.Server;
import com.lanredor.arktrader.data.model.response.LoginResponse;
import com.lanredor.arktrader.data.repository.AccountRepository;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradingserver.TradingServer;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.OrderRepository;
import unnamed.ServerStore;

/** Log in at the broker picked from the server list, then load the account's figures and deals. */
@RunWith(RobolectricTestRunner.class)
public class AccountDataTest {
    private TradingServer server;

    @Before
    public void startServer() throws Exception {
        server = TradingServer.start(0, 6399);
        System.setProperty("arktrader.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginThenAccountData() throws Exception {
        List<Server> servers = ApiClient.INSTANCE.getService().getServers("1").execute().body();
        ServerStore.storeServer(servers.get(0));

        LoginResponse login = ApiClient.INSTANCE.getService()
                .login(new DataModel.LoginInRequestModel("demo", "demo123", "Ark Demo", "Android v1@test")).execute().body();
        AppSettings.getInstance().saveLoginResponse(login);
        AppSettings.getInstance().setAccountId(login.getUserId());

        AtomicReference<Boolean> result = new AtomicReference<>();
        AccountRepository.INSTANCE.loadAccountData(new ApiCallback() {
            @Override
            public void onSuccess(Object data, boolean success) {
                result.set(success);
            }

            @Override
            public void onFailure(Throwable t) {
                result.set(false);
            }
        }, true, false, null);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(result.get());
        assertEquals(10000.0, AccountRepository.account.getBalance(), 0.001);
        assertEquals(2, OrderRepository.positions.size());
        assertEquals("EURUSD", OrderRepository.findPosition(9001).getScript().getName());
        assertEquals(1, OrderRepository.orders.size());
    }
}

package com.lanredor.arktrader.data;

import android.util.Log;

import java.util.Date;

import org.json.JSONArray;

import unnamed.c40;
import unnamed.c71;
import unnamed.i80;
import unnamed.kc2;
import unnamed.RedisSubscriberBase;
import unnamed.AppUtils;
import unnamed.NullChecks;

public final class PriceSubscriber extends RedisSubscriberBase {
    @Override
    public final void onMessage(String channel, String message) {
        NullChecks.checkParameterIsNotNull(channel, "channel");
        NullChecks.checkParameterIsNotNull(message, "message");
        if (channel.equalsIgnoreCase("messageQueue")) {
            RedisManager.instance.getClass();
            RedisManager.priceMap.size();
            try {
                JSONArray messages = new JSONArray(message);
                String symbol = messages.getJSONObject(0).getString("");
            } catch (Exception ex) {
                Log.e("Redis: errorjedismessage", ex.toString());
                AppUtils.logException(ex);
            }

            c40 dispatcher = i80.a;
            kotlinx.coroutines.a.c(kc2.a(c71.a_2), null,
                    new JedisClient$setupPriceSubscriber$1$onMessage$1(message, null), 3);
        }

    }

    @Override
    public final void onPMessage(String pattern, String channel, String message) {
        NullChecks.checkParameterIsNotNull(pattern, "pattern");
        NullChecks.checkParameterIsNotNull(channel, "channel");
        NullChecks.checkParameterIsNotNull(message, "message");
        Log.e("Redis: pmessage", message);
    }

    @Override
    public final void onPSubscribe(String pattern) {
        NullChecks.checkParameterIsNotNull(pattern, "pattern");

    }

    @Override
    public final void onPUnsubscribe(String pattern) {
        NullChecks.checkParameterIsNotNull(pattern, "pattern");

    }

    @Override
    public final void onSubscribe(String channel) {
        NullChecks.checkParameterIsNotNull(channel, "channel");
        RedisManager.instance.getClass();
        Log.e("Redis", "onSubscribe: Price");
        RedisManager.lastSubscribeTime = new Date();
        SessionManager.Companion.getInstance().priceSubscribed = true;

    }

    @Override
    public final void onUnsubscribe(String channel) {
        NullChecks.checkParameterIsNotNull(channel, "channel");
        Log.e("Redis", "onUnsubscribe: Price");
    }
}

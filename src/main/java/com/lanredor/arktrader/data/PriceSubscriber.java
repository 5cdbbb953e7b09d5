/*
 * Handles pub/sub callbacks for the price feed. Messages on the channel messageQueue, matched
 * ignoring case, are parsed as a JSON array with failures only logged. The raw text is then passed
 * to an ApplyPriceTick coroutine on the main dispatcher, so the tick runs on the UI thread whether
 * parsing worked or not. A confirmed subscription stamps RedisManager.lastSubscribeTime and sets
 * the priceSubscribed flag in AppSettings, while the pattern callbacks only log or do nothing.
 */
package com.lanredor.arktrader.data;

import android.util.Log;

import java.util.Date;

import org.json.JSONArray;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.RedisSubscriberBase;
import unnamed.AppUtils;

public final class PriceSubscriber extends RedisSubscriberBase {
    @Override
    public final void onMessage(String channel, String message) {
        // Each callback starts by rejecting null arguments; checkParameterIsNotNull throws at once
        // for a null channel or message.
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Intrinsics.checkParameterIsNotNull(message, "message");
        // Messages from any other channel are dropped without logging.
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

            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ApplyPriceTick(message, null));
        }

    }

    @Override
    public final void onPMessage(String pattern, String channel, String message) {
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Log.e("Redis: pmessage", message);
    }

    @Override
    public final void onPSubscribe(String pattern) {
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");

    }

    @Override
    public final void onPUnsubscribe(String pattern) {
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");

    }

    @Override
    public final void onSubscribe(String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        RedisManager.instance.getClass();
        Log.e("Redis", "onSubscribe: Price");
        // Recorded on every subscribe confirmation, so it holds the latest one.
        RedisManager.lastSubscribeTime = new Date();
        AppSettings.getInstance().priceSubscribed = true;

    }

    @Override
    public final void onUnsubscribe(String channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        Log.e("Redis", "onUnsubscribe: Price");
    }
}

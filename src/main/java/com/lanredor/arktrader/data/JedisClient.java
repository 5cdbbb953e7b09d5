/*
 * Each subclass is a Function2 body that a coroutine launch invokes, and invoke runs its blocking
 * run. SetRedisUrl swaps the cache addresses and password under RedisManager.lock. The two Setup
 * classes block inside a subscription until the matching Unsubscribe class ends it from another
 * launch. ApplyPriceTick parses a tick, updates priceMap and the deals' symbols, then notifies
 * RedisManager's observers once.
 */
package com.lanredor.arktrader.data;

import com.lanredor.arktrader.data.model.Server;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.data.repository.SymbolsRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import redis.clients.jedis.Jedis;

import unnamed.AppUtils;
import unnamed.OrderRepository;
import unnamed.RedisClient;

/**
 * The coroutine bodies that RedisManager (the app's JedisClient) launches: each takes the
 * launch's scope and continuation and does its Redis work in one blocking run.
 */
abstract class JedisClient implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Always returns Unit. A failure is logged through AppUtils and the coroutine completes
     * normally, so the launcher never sees it.
     */
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            run();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return Unit.INSTANCE;
    }

    abstract void run() throws Exception;

    /** Subscribes [listener] to [channel] on [client]; returns when it is unsubscribed. */
    static void subscribe(RedisClient client, redis.clients.jedis.JedisPubSub listener, String channel) {
        // A null client skips the subscription. Otherwise this call blocks until the listener
        // leaves all its channels, and try-with-resources closes the Jedis afterwards.
        if (client == null) return;
        try (Jedis jedis = client.getResource()) {
            jedis.subscribe(listener, channel);
        }
    }

    /** "host:port" into the host and port of a cache; a value without a port keeps the port. */
    static String host(String url) {
        // Splits at the last colon: "cache:6380" gives host "cache" and port 6380, while "cache"
        // alone keeps the whole string as host and uses the fallback port.
        int colon = url.lastIndexOf(':');
        return colon < 0 ? url : url.substring(0, colon);
    }

    static int port(String url, int fallback) {
        int colon = url.lastIndexOf(':');
        // A port part that is not a number throws NumberFormatException, which reaches invoke and
        // is logged.
        return colon < 0 ? fallback : Integer.parseInt(url.substring(colon + 1));
    }
}

final class SetRedisUrl extends JedisClient {
    private final Server server;

    SetRedisUrl(Server server, Continuation<?> completion) {
        this.server = server;
    }

    @Override
    void run() {
        // Hosts, ports and password change in one locked step. The two held clients are dropped in
        // the same step.
        synchronized (RedisManager.lock) {
            RedisManager.cacheHostname = host(server.getRedisUrl());
            // The current port is the fallback, so a URL without a port keeps whatever port was
            // set before.
            RedisManager.priceCachePort = port(server.getRedisUrl(), RedisManager.priceCachePort);
            RedisManager.clientCacheHostname = host(server.getCRedisUrl());
            RedisManager.clientCachePort = port(server.getCRedisUrl(), RedisManager.clientCachePort);
            RedisManager.redisPassword = RedisManager.decrypt(server.getRedisPW());
            RedisManager.priceCache = null;
            RedisManager.clientCache = null;
        }
    }
}

final class SetupPriceSubscriber extends JedisClient {
    SetupPriceSubscriber(int arity, Continuation<?> completion) {
    }

    @Override
    void run() {
        // Blocks this coroutine for as long as the price subscription lasts; UnsubscribePrices
        // ends it.
        subscribe(RedisManager.getPriceCache(RedisManager.instance), RedisManager.priceListener, "messageQueue");
    }
}

final class SetupClientSubscriber extends JedisClient {
    private final String channel;

    SetupClientSubscriber(String channel, Continuation<?> completion) {
        this.channel = channel;
    }

    @Override
    void run() {
        subscribe(RedisManager.getClientCache(RedisManager.instance), RedisManager.clientListener, channel);
    }
}

final class UnsubscribePrices extends JedisClient {
    UnsubscribePrices(int arity, Continuation<?> completion) {
    }

    @Override
    void run() {
        // Only a subscribed listener is told to unsubscribe. That makes the blocked subscribe in
        // SetupPriceSubscriber return.
        if (RedisManager.priceListener != null && RedisManager.priceListener.isSubscribed()) {
            RedisManager.priceListener.unsubscribe();
        }
    }
}

final class UnsubscribeClient extends JedisClient {
    private final String channel;

    UnsubscribeClient(String channel, Continuation<?> completion) {
        this.channel = channel;
    }

    @Override
    void run() {
        if (RedisManager.clientListener != null && RedisManager.clientListener.isSubscribed()) {
            // Leaves only this channel; a subscribe call on the listener returns once no channels
            // remain.
            RedisManager.clientListener.unsubscribe(channel);
        }
    }
}

/**
 * A price tick: a JSON array of quotes (`id`, `bid`, `ask`). Each quote updates its symbol in
 * priceMap (the broker's symbol, once loaded), with the direction of the change, and the symbols
 * of the deals; then RedisManager's observers hear of it.
 */
final class ApplyPriceTick extends JedisClient {
    private final String message;

    ApplyPriceTick(String message, Continuation<?> completion) {
        this.message = message;
    }

    @Override
    @SuppressWarnings("unchecked")
    void run() throws Exception {
        // A malformed message throws JSONException, which invoke logs. Quotes before the bad one
        // stay applied, and observers are not notified.
        JSONArray quotes = new JSONArray(message);
        for (int i = 0; i < quotes.length(); i++) {
            JSONObject quote = quotes.getJSONObject(i);
            int id = quote.getInt("id");
            // priceMap is keyed by the boxed int id. The repository is searched only the first
            // time an id is seen; after that the cached symbol is reused.
            Symbol symbol = (Symbol) RedisManager.priceMap.get(id);
            if (symbol == null) {
                symbol = known(id);
                RedisManager.priceMap.put(id, symbol);
            }
            double bid = quote.getDouble("bid");
            double ask = quote.getDouble("ask");
            // The direction is computed against the stored price before that price is overwritten:
            // 1 up, 2 down, 0 unchanged. A stored bid of 1.1000 and a tick of 1.1005 give 1.
            symbol.setBidChangeStatus(bid > symbol.getBidWithSpread() ? 1 : bid < symbol.getBidWithSpread() ? 2 : 0);
            symbol.setAskChangeStatus(ask > symbol.getAskWithSpread() ? 1 : ask < symbol.getAskWithSpread() ? 2 : 0);
            symbol.setBidWithSpread(bid);
            symbol.setAskWithSpread(ask);
            for (Trade trade : OrderRepository.positions) {
                updateScript(trade, symbol);
            }
            for (Trade trade : OrderRepository.orders) {
                updateScript(trade, symbol);
            }
        }
        // Runs once after all quotes, so observers hear of a whole tick at a time and receive the
        // full priceMap.
        RedisManager.markChanged(RedisManager.instance);
        RedisManager.instance.notifyObservers(RedisManager.priceMap);
    }

    /** The broker's symbol with this id, or a new one when the symbols are not loaded yet. */
    private static Symbol known(int id) {
        // A linear search. When no symbol matches, a new Symbol with only its id set is returned.
        for (Symbol symbol : SymbolsRepository.INSTANCE.getAll()) {
            if (symbol.getId() == id) return symbol;
        }
        Symbol symbol = new Symbol();
        symbol.setId(id);
        return symbol;
    }

    private static void updateScript(Trade trade, Symbol symbol) {
        Symbol script = trade.getScript();
        // Copies prices and directions only into a trade whose symbol id matches the quote's.
        if (script.getId() != symbol.getId()) return;
        script.setBidWithSpread(symbol.getBidWithSpread());
        script.setAskWithSpread(symbol.getAskWithSpread());
        script.setBidChangeStatus(symbol.getBidChangeStatus());
        script.setAskChangeStatus(symbol.getAskChangeStatus());
    }
}

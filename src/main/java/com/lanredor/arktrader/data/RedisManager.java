/*
 * Keeps process-wide static state for two Redis connections, one for prices and one for client
 * data, along with their shared pool settings, listeners and subscription jobs, and applies
 * account messages to the stored account. getPriceCache and getClientCache build their client
 * lazily under lock from the hostname, port and password fields, and call connect() when building
 * fails. connect() launches applyServer when no hostname is set, then cancels any active subscribe
 * job and launches fresh ones for the price feed and the user's clients_reflection channel.
 * handleMessage stores decimal digits or adjusts balance, credit and bonus, then recomputes
 * equity, free margin and margin level and saves the account.
 */
package com.lanredor.arktrader.data;

import android.app.AlertDialog;
import android.util.Log;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.model.FinancialStanding;
import com.lanredor.arktrader.data.model.Server;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import kotlin.Unit;

import org.json.JSONObject;

import com.lanredor.arktrader.data.repository.AccountRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.DesCipher;
import unnamed.PoolConfig;
import unnamed.RedisClient;
import unnamed.RedisClientSubscriber;
import unnamed.ServerStore;
import unnamed.AppUtils;

public final class RedisManager extends Observable {

    public static final RedisManager instance = new RedisManager();
    /**
     * Guards the lazy creation of priceCache and clientCache in the two getters.
     */
    public static final Object lock = new Object();
    public static Date lastSubscribeTime;
    /**
     * Must be set before a client is built: when it is null the getters throw
     * UninitializedPropertyAccessException inside their try block, which the catch turns into a
     * log entry and a call to connect().
     */
    public static String redisPassword;
    /**
     * connect() treats an empty value as server settings not yet applied.
     */
    public static String cacheHostname = "";
    public static int priceCachePort = 6000;
    public static String clientCacheHostname = "";
    public static int clientCachePort = 6000;
    public static boolean pending;
    public static PoolConfig pool;
    public static RedisClient priceCache;
    public static RedisClient clientCache;

    public static AlertDialog errorDialog;
    public static PriceSubscriber priceListener;
    public static RedisClientSubscriber clientListener;

    /**
     * Kept so connect() can cancel a still-active subscription job before launching its
     * replacement.
     */
    public static Job pSubscribeJob;
    public static Job cSubscribeJob;

    /**
     * Plain HashMaps with no synchronization of their own; decimalDigitsMap is filled by
     * handleMessage for token 31.
     */
    public static final HashMap priceMap = new HashMap();
    public static final HashMap quoteMap = new HashMap();
    public static final HashMap decimalDigitsMap = new HashMap();
    public static final HashMap tickerMap = new HashMap();

    static {
        new HashMap();
    }

    public RedisManager() {
    }

    /**
     * Returns the shared client-cache client, creating it on first use from getPool and the
     * clientCacheHostname, clientCachePort and redisPassword fields. Creation runs inside lock, so
     * concurrent first calls build at most one client. When creation throws, the error is logged,
     * connect() is called while the lock is still held, and the method returns null because the
     * field stays unset; a later call tries again.
     */
    public static final RedisClient getClientCache(RedisManager manager) {
        manager.getClass();
        synchronized (lock) {
            if (clientCache == null) {
                try {
                    instance.getClass();
                    PoolConfig pool = getPool();
                    Object companion = RedisClient.Companion;
                    String host = clientCacheHostname;
                    int port = clientCachePort;
                    String pwd = redisPassword;
                    if (pwd == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("redisPwd");
                        throw null;
                    }

                    clientCache = new RedisClient(pool, host, port, pwd);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.logException(ex);
                    instance.getClass();
                    connect();
                }
            }

            Unit unit = Unit.INSTANCE;
        }
        return clientCache;
    }

    /**
     * Same lazy pattern as getClientCache but for the price feed, using cacheHostname and
     * priceCachePort; a failure is logged, triggers connect() and leaves the method returning
     * null.
     */
    public static final RedisClient getPriceCache(RedisManager manager) {
        manager.getClass();
        synchronized (lock) {
            if (priceCache == null) {
                try {
                    instance.getClass();
                    PoolConfig pool = getPool();
                    // The substring step below needs a '.' in the hostname: without one,
                    // lastIndexOf returns -1, substring throws StringIndexOutOfBoundsException,
                    // and the catch logs it and calls connect() instead of building the client.
                    String shortHost = cacheHostname;

                    Intrinsics.checkParameterIsNotNull(shortHost, "cacheHostname");
                    "".concat(shortHost);
                    // part of the host name from its last '.' on
                    shortHost = shortHost.substring(shortHost.lastIndexOf('.'));
                    Intrinsics.checkExpressionValueIsNotNull(shortHost, "substring(...)");
                    "".concat(shortHost);
                    Object companion = RedisClient.Companion;
                    String host = cacheHostname;
                    int port = priceCachePort;
                    String pwd = redisPassword;
                    if (pwd == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("redisPwd");
                        throw null;
                    }

                    priceCache = new RedisClient(pool, host, port, pwd);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.logException(ex);
                    instance.getClass();
                    connect();
                }
            }

            Unit unit = Unit.INSTANCE;
        }
        return priceCache;
    }

    /**
     * Observable.setChanged is protected, so this static wrapper lets other code flag the manager
     * as changed; a later notifyObservers call reaches observers only while that flag is set.
     */
    public static final void markChanged(RedisManager manager) {
        manager.setChanged();
    }

    /**
     * Decodes a Base64 DES-encrypted password through DesCipher and returns the plain text. An
     * empty input returns an empty string without building a key, and a null input throws on
     * length(), which the generic catch handles. Any failure is logged and also yields an empty
     * string, so callers cannot tell a failed decryption from an empty password.
     */
    public static String decrypt(String password) {
        String redisPw = "";
        DesCipher cipher = null;

        try {
            if (password.length() == 0) {
                return redisPw;
            } else {
                byte[] keyBytes = "".getBytes(Charsets.UTF_8);
                Intrinsics.checkExpressionValueIsNotNull(keyBytes, "getBytes(...)");
                DESKeySpec keySpec = new DESKeySpec(keyBytes);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey key = keyFactory.generateSecret(keySpec);
                cipher = new DesCipher(key);
                return cipher.decryptBase64(password);
            }
        } catch (NoSuchAlgorithmException nsaex) {
            Log.e("JedisClient", "No Such Algorithm: " + nsaex.getMessage(), (Throwable)nsaex);
            AppUtils.logException(nsaex);
        } catch (InvalidKeyException ikex) {
            Log.e("JedisClient", "Invalid Key: " + ikex.getMessage(), (Throwable)ikex);
            AppUtils.logException(ikex);
        } catch (Exception ex) {
            Log.e("JedisClient", "Decryption error: " + ex.getMessage(), (Throwable)ex);
            AppUtils.logException(ex);
        } finally {
            // drop the key reference once done
            if (cipher != null) {
                cipher.secretKey = null;
            }

        }

        // Reached only after one of the catches, so every failure path returns the empty string.
        return redisPw;
    }

    /**
     * Builds the pool settings on first call and returns the same object afterwards. Nothing here
     * locks; both getters call it while holding lock, which serializes their first use.
     */
    public static PoolConfig getPool() {
        if (pool == null) {
            PoolConfig poolConfig = new PoolConfig();
            poolConfig.setTestWhileIdle(true);
            // Connections idle for 60000 ms become eligible for eviction, and the evictor runs
            // every 30000 ms, testing idle connections because testWhileIdle is on.
            poolConfig.setMinEvictableIdleTime(Duration.ofMillis(60000L));
            poolConfig.setTimeBetweenEvictionRuns(Duration.ofMillis(30000L));
            poolConfig.setNumTestsPerEvictionRun(-1);
            // At most two connections exist at once; when both are borrowed, a further borrow
            // blocks up to 10000 ms before failing, and each borrowed connection is tested first.
            poolConfig.setMaxTotal(2);
            poolConfig.setMaxIdle(2);
            poolConfig.setJmxEnabled(false);
            poolConfig.setBlockWhenExhausted(true);
            poolConfig.setTestOnBorrow(true);
            poolConfig.setMaxWaitMillis(10000L);
            poolConfig.setNumTestsPerEvictionRun(1);
            poolConfig.setMinIdle(5);
            pool = poolConfig;
        }

        PoolConfig poolConfig  = pool;
        Intrinsics.checkNotNull(poolConfig);
        return poolConfig;
    }

    /**
     * Applies one JSON account message. Nothing happens for a null message or one lacking
     * FUNCTION_TOKEN or AFFECTED_ID. Token 31 stores a decimal-digit count whatever AFFECTED_ID
     * holds, while the other tokens change figures only when AFFECTED_ID matches the current
     * account id, ignoring case. Any parse or field error is caught and logged, and the save is
     * then skipped.
     */
    public static void handleMessage(String message) {
        if (message != null) {
            try {
                JSONObject jObject = new JSONObject(message);
                if (jObject.has("FUNCTION_TOKEN") && jObject.has("AFFECTED_ID")) {
                    String token = jObject.getString("FUNCTION_TOKEN");
                    String affectedId = jObject.getString("AFFECTED_ID");
                    if (StringsKt.equals(token, "31", true)) {
                        JSONObject jObjectData = jObject.getJSONObject("data");
                        decimalDigitsMap.put(jObjectData.getInt(""), jObject.getJSONObject("data").getInt("decimalDigits"));
                    } else if (StringsKt.equals(affectedId, AppSettings.getInstance().getAccountId(), true)) {
                        FinancialStanding acc = AccountRepository.account;
                        JSONObject tData;
                        String trxAmount;
                        String trxPrevAmount;
                        String trxTypeId;
                        double current;
                        // Token 11 applies a new transaction by type: 1 and 5 add to balance, 2
                        // subtracts from it, 3 adds credit, 4 removes credit, 6 adds bonus, and
                        // other type ids change nothing. Example: type 2 with trxAmount 50 and
                        // balance 1000 gives balance 950.
                        if (StringsKt.equals(token, "11", true)) {
                            tData = jObject.getJSONObject("data");
                            trxAmount = tData.getString("trxAmount");
                            trxTypeId = tData.getString("");
                            if (StringsKt.equals(trxTypeId, "1", true)) {
                                acc.setBalance(acc.getBalance() + AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "2", true)) {
                                acc.setBalance(acc.getBalance() - AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "5", true)) {
                                acc.setBalance(acc.getBalance() + AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "3", true)) {
                                acc.setCredit(acc.getCredit() + AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "4", true)) {
                                acc.setCredit(acc.getCredit() - AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "6", true)) {
                                acc.setBonus(acc.getBonus() + AppUtils.parseDouble(trxAmount));
                            }
                        } else if (StringsKt.equals(token, "12", true)) {
                            // Token 12 applies only the change in an edited amount, with the same
                            // signs as token 11. Example: type 1, trxAmount 150, trxPreviousAmount
                            // 100 and balance 1000 give 1000 + (150 - 100) = 1050; for type 2 the
                            // same numbers give 950.
                            tData = jObject.getJSONObject("data");
                            trxAmount = tData.getString("trxAmount");
                            trxPrevAmount = tData.getString("trxPreviousAmount");
                            trxTypeId = tData.getString("");
                            double amount;
                            if (StringsKt.equals(trxTypeId, "1", true)) {
                                current = acc.getBalance();
                                amount = AppUtils.parseDouble(trxAmount);
                                acc.setBalance(current + (amount - AppUtils.parseDouble(trxPrevAmount)));
                            } else if (StringsKt.equals(trxTypeId, "2", true)) {
                                current = acc.getBalance();
                                amount = AppUtils.parseDouble(trxAmount);
                                acc.setBalance(current - (amount - AppUtils.parseDouble(trxPrevAmount)));
                            } else if (StringsKt.equals(trxTypeId, "5", true)) {
                                current = acc.getBalance();
                                amount = AppUtils.parseDouble(trxAmount);
                                acc.setBalance(current + (amount - AppUtils.parseDouble(trxPrevAmount)));
                            } else if (StringsKt.equals(trxTypeId, "3", true)) {
                                current = acc.getCredit();
                                amount = AppUtils.parseDouble(trxAmount);
                                acc.setCredit(current + (amount - AppUtils.parseDouble(trxPrevAmount)));
                            } else if (StringsKt.equals(trxTypeId, "4", true)) {
                                current = acc.getCredit();
                                amount = AppUtils.parseDouble(trxAmount);
                                acc.setCredit(current - (amount - AppUtils.parseDouble(trxPrevAmount)));
                            } else if (StringsKt.equals(trxTypeId, "6", true)) {
                                acc.setBonus(acc.getBonus() + (AppUtils.parseDouble(trxAmount) - AppUtils.parseDouble(trxPrevAmount)));
                            }
                        } else if (StringsKt.equals(token, "13", true)) {
                            // Token 13 reverses token 11 by flipping each sign, so a type 1 amount
                            // of 50 takes balance from 1000 to 950.
                            tData = jObject.getJSONObject("data");
                            trxAmount = tData.getString("trxAmount");
                            trxTypeId = tData.getString("");
                            if (StringsKt.equals(trxTypeId, "1", true)) {
                                acc.setBalance(acc.getBalance() - AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "2", true)) {
                                acc.setBalance(acc.getBalance() + AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "5", true)) {
                                acc.setBalance(acc.getBalance() - AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "3", true)) {
                                acc.setCredit(acc.getCredit() - AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "4", true)) {
                                acc.setCredit(acc.getCredit() + AppUtils.parseDouble(trxAmount));
                            } else if (StringsKt.equals(trxTypeId, "6", true)) {
                                acc.setBonus(acc.getBonus() - AppUtils.parseDouble(trxAmount));
                            }
                        }
                        // The figures made of the balance, credit and floating P/L follow them.
                        acc.setEquity(acc.getBalance() + acc.getCredit() + acc.getBonus() + acc.getTotalPL());
                        // Example: balance 1000, credit 200, bonus 50 and total P/L -100 give
                        // equity 1150; with used margin 300, free margin is 850.
                        acc.setFreeMargin(acc.getEquity() - acc.getUsedMargin());
                        // Margin level is equity as a percentage of used margin, e.g. 1150 / 300 *
                        // 100 ≈ 383.3; it keeps its old value while used margin is zero.
                        if (acc.getUsedMargin() != 0) acc.setMarginLevel(acc.getEquity() / acc.getUsedMargin() * 100);

                        AccountRepository.save(acc);
                    }
                }
            } catch (Exception ex) {
                Log.e("Redis: jediserror", ex.toString());
                AppUtils.logException(ex);
            }

        }
    }

    /**
     * Only launches SetRedisUrl on the IO dispatcher and returns, so the server settings are not
     * yet applied when this call ends.
     */
    public static void applyServer(Server server) {
        Intrinsics.checkParameterIsNotNull(server, "server");
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetRedisUrl(server, null));
    }

    public static void connect() {
        // applyServer is asynchronous, so the subscriber jobs launched below may start before the
        // server settings are in place.
        if (cacheHostname.length() == 0) {
            if (ServerStore.currentServer.getRedisUrl().length() == 0) {
                // no selected server: rebuild the Redis settings from stored preferences
                Server server = new Server();
                ATraderApp app = ATraderApp.instance;
                server.setRedisUrl(ATraderApp.Companion.getPrefs().pull("SELECTED_SERVER_REDIS_HOST", ""));
                server.setCRedisUrl(ATraderApp.Companion.getPrefs().pull("SELECTED_SERVER_CREDIS_HOST", ""));
                server.setRedisPW(ATraderApp.Companion.getPrefs().pull("SELECTED_SERVER_REDIS_PW", ""));
                applyServer(server);
            } else {
                applyServer(ServerStore.currentServer);
            }
        }

        // The listener is created once and reused across reconnects.
        if (priceListener == null) {
            priceListener = new PriceSubscriber();
        }

        // An active price job is cancelled before its replacement is launched and stored, so the
        // field always refers to the newest job.
        if (pSubscribeJob != null) {
            if (pSubscribeJob == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pSubscribeJob");
                throw null;
            }

            if (pSubscribeJob.isActive()) {
                Job priceJob = pSubscribeJob;
                if (priceJob == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pSubscribeJob");
                    throw null;
                }

                priceJob.cancel(null);
            }
        }

        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        pSubscribeJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SetupPriceSubscriber(2, null));
        String uid = AppSettings.getInstance().userId;
        // The client channel is per user: user id 42 gives clients_reflection_42.
        String channel = "clients_reflection_" + uid;
        Log.e("UserID", uid);
        Log.e("Channel", channel);

        if (clientListener == null) {
            clientListener = new RedisClientSubscriber();
        }

        // Same cancel-then-relaunch order as the price job.
        if (cSubscribeJob != null) {
            if (cSubscribeJob == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cSubscribeJob");
                throw null;
            }

            if (cSubscribeJob.isActive()) {
                Job clientJob = cSubscribeJob;
                if (clientJob == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cSubscribeJob");
                    throw null;
                }

                clientJob.cancel(null);
            }
        }

        cSubscribeJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SetupClientSubscriber(channel, null));
    }

    /**
     * Launches both unsubscribe coroutines on the IO dispatcher and returns without waiting; the
     * client channel name is built the same way as in connect() so the names match. These jobs are
     * not stored, so connect() does not cancel them.
     */
    public static void unsubscribeAll() {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnsubscribePrices(2, null));
        String channel = Intrinsics.stringPlus("clients_reflection_", AppSettings.getInstance().userId);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnsubscribeClient(channel, null));
    }
}

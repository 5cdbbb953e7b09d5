// Stand-in for the broker's trading server, which cannot be had here: the REST API of
// unnamed/TradingApi.kt and the server list mobilecompanies.json, over the JDK's HTTP server on
// localhost, with its state in memory (seeded from seed.json beside this file). It publishes price
// ticks and account events on Redis in the form the app's subscribers read. Built for the tests and
// the start command, not into the app.
package tradingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import redis.clients.jedis.Jedis;

public final class TradingServer {
    public static final Path SEED = Path.of("stubs/server/tradingserver/seed.json");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Mail dates, as the mail box reads them. */
    private static final DateTimeFormatter MAIL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private final HttpServer http;
    private final int redisPort;
    private final JsonObject state;
    private final Map<String, String> sessions = new HashMap<>();
    private ScheduledExecutorService ticker;
    private long nextId = 10000;

    private TradingServer(int port, int redisPort) throws IOException {
        this.redisPort = redisPort;
        state = JsonParser.parseString(Files.readString(SEED)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port); its Redis is on redisPort. */
    public static TradingServer start(int port, int redisPort) throws IOException {
        TradingServer server = new TradingServer(port, redisPort);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Publishes price ticks every period until stop(). */
    public void startTicks(long periodMillis) {
        ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(this::tick, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (ticker != null) ticker.shutdownNow();
        http.stop(0);
    }

    /** Whether [token] is the token of a session that is logged in. */
    public synchronized boolean signedIn(String token) {
        return sessions.containsKey(token);
    }

    /** A copy of one list of the server's state ("positions", "orders", "history" …). */
    public synchronized JsonArray list(String name) {
        return state.getAsJsonArray(name).deepCopy();
    }

    /** Opens a position for an account at the current price (posType 1 buy, 2 sell); its ticket. */
    public synchronized long openPosition(String userId, int symbolId, int posType, double amount) {
        JsonObject in = new JsonObject();
        in.addProperty("userId", userId);
        in.addProperty("symbolId", symbolId);
        in.addProperty("posType", posType);
        in.addProperty("amount", amount);
        in.addProperty("comment", "");
        return openPosition(in).get("ticketID").getAsLong();
    }

    // ---- Redis ----

    /** Moves each symbol's price by a small step and publishes the new quotes on messageQueue. */
    public synchronized void tick() {
        JsonArray quotes = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("symbols")) {
            JsonObject s = e.getAsJsonObject();
            double scale = Math.pow(10, s.get("digits").getAsInt());
            double step = (Math.random() < 0.5 ? -3 : 3) / scale;
            s.addProperty("bidWithSpread", Math.round((s.get("bidWithSpread").getAsDouble() + step) * scale) / scale);
            s.addProperty("askWithSpread", Math.round((s.get("askWithSpread").getAsDouble() + step) * scale) / scale);
            quotes.add(quote(s));
        }
        publish("messageQueue", quotes.toString());
    }

    /** One quote of a tick; the key "" carries the symbol's name. */
    private static JsonObject quote(JsonObject s) {
        JsonObject q = new JsonObject();
        q.addProperty("", s.get("name").getAsString());
        q.addProperty("id", s.get("id").getAsInt());
        q.addProperty("bid", s.get("bidWithSpread").getAsDouble());
        q.addProperty("ask", s.get("askWithSpread").getAsDouble());
        return q;
    }

    /**
     * Publishes a money transaction of an account (FUNCTION_TOKEN 11) on its reflection channel.
     * Types: 1 deposit, 2 withdrawal, 3 credit in, 4 credit out, 5 profit, 6 bonus; the key ""
     * carries the type.
     */
    public void publishTransaction(String userId, int trxTypeId, double amount) {
        JsonObject data = new JsonObject();
        data.addProperty("trxAmount", String.valueOf(amount));
        data.addProperty("", String.valueOf(trxTypeId));
        publishEvent(userId, "11", data);
    }

    /** An account event, on the account's channel and on its parent's (the client who logs in to trade it). */
    public void publishEvent(String userId, String token, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("FUNCTION_TOKEN", token);
        event.addProperty("AFFECTED_ID", userId);
        event.add("data", data);
        publish("clients_reflection_" + userId, event.toString());
        JsonObject user = user(userId);
        if (user != null && user.has("parentId")) publish("clients_reflection_" + user.get("parentId").getAsString(), event.toString());
    }

    private void publish(String channel, String message) {
        try (Jedis jedis = new Jedis("127.0.0.1", redisPort)) {
            jedis.publish(channel, message);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/news/")) {
            news(ex);
            return;
        }
        if (ex.getRequestURI().getPath().equals("/chart")) {
            chart(ex);
            return;
        }
        int status = 200;
        JsonElement body;
        try {
            synchronized (this) {
                body = route(ex);
            }
            if (body == null) {
                status = 404;
                body = message("Not found");
            }
        } catch (ApiError e) {
            status = e.status;
            body = message(e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, body.toString());
    }

    private JsonElement route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String path = uri.getPath().replaceFirst("^/", "").replaceFirst("^apigateway/", "");
        Map<String, String> q = query(uri.getRawQuery());
        JsonObject in = readBody(ex);
        String[] p = path.split("/");
        String last = p[p.length - 1];

        if (path.equals("mobilecompanies.json")) return servers();
        if (path.equals("login/api/v1/login") && method.equals("POST")) return login(in);
        if (path.equals("login/api/v1/verify/email")) return ok(null);
        if (path.startsWith("login/api/v1/resend/verify/email/")) return ok(null);
        if (path.equals("login/api/v1/signup")) return signUp(in);
        if (path.equals("admin/api/v1/user/forgotPassword")) return forgotPassword(q.get("email"));
        if (path.equals("admin/api/v1/publicSettings")) return publicSettings();

        String userId = sessions.get(token(ex));
        if (userId == null) throw new ApiError(401, "Unauthorized");
        JsonObject user = user(userId);

        if (path.equals("login/api/v1/logout")) {
            sessions.remove(token(ex));
            return ok(null);
        }
        if (path.equals("admin/api/v1/user") && method.equals("GET")) return ok(accounts(user));
        if (path.equals("admin/api/v1/user/profileInfo")) {
            JsonObject profile = user.deepCopy();
            profile.remove("password");
            profile.remove("twoFactorSecret");
            profile.add("username", user.get("userName"));
            return ok(profile);
        }
        if (path.equals("admin/api/v1/user/profile") && method.equals("PUT")) {
            if (in.has("oldPassword") && !in.get("oldPassword").isJsonNull()) {
                if (!in.get("oldPassword").getAsString().equals(user.get("password").getAsString()))
                    throw new ApiError(400, "Wrong current password");
                user.addProperty("password", in.get("newPassword").getAsString());
                user.remove("forceChangePassword");
            }
            for (String k : new String[]{"firstName", "lastName", "mobile", "country", "address", "email"})
                if (in.has(k) && !in.get(k).isJsonNull()) user.add(k, in.get(k));
            return ok(null);
        }
        if (path.equals("admin/api/v1/user/acceptTerms")) {
            user.addProperty("termsAccepted", true);
            return ok(null);
        }
        if (path.equals("admin/api/v1/user/update2FA")) return ok(twoFactor(user, Boolean.parseBoolean(q.get("twoFactorAuthenticationEnabled"))));
        if (path.equals("admin/api/v1/user/api/v1/enabled2FA")) {
            String secret = user.has("twoFactorSecret") ? user.get("twoFactorSecret").getAsString() : "";
            long step = System.currentTimeMillis() / 30000;
            for (long s = step - 1; s <= step + 1; s++)
                if (!secret.isEmpty() && totp(secret, s * 30000).equals(q.get("code"))) {
                    user.addProperty("twoFactor", true);
                    return ok(null);
                }
            throw new ApiError(400, "Invalid code");
        }
        if (path.startsWith("financialStandings/api/v1/userFinancials/")) return ok(financial(last));
        if (path.equals("admin/api/v1/currency")) return ok(state.getAsJsonArray("symbols"));
        if (path.startsWith("admin/api/v1/currency/policy/")) return ok(policy(p[5], last));
        if (path.startsWith("trading/api/v1/trading/") && method.equals("GET")) return ok(positions(last));
        if (path.startsWith("trading/api/v1/entryOrder/") && method.equals("GET")) return ok(orders(last, false));
        if (path.startsWith("trading/api/v1/sltp/") && method.equals("GET")) return ok(orders(last, true));
        if (path.matches("trading/api/v1/user/[^/]+/history")) return ok(history(p[4], q.get("fromDate"), q.get("toDate")));
        if (path.equals("trading/api/v1/client/trading/new/market")) return ok(openPosition(in));
        if (path.equals("trading/api/v1/client/trading/close/market")) return ok(closePositions(in));
        if (path.equals("trading/api/v1/entryOrder") && method.equals("DELETE")) return ok(cancelOrders(in.getAsJsonArray("orderIds")));
        if (path.equals("trading/api/v1/sltp") && method.equals("DELETE")) return ok(cancelOrders(in.getAsJsonArray("orderIds")));
        if (path.equals("trading/api/v1/entryOrder") && method.equals("POST")) return ok(newOrder(in));
        if (path.startsWith("trading/api/v1/entryOrder/") && method.equals("PUT")) return ok(updateOrder(last, in));
        if (path.equals("trading/api/v1/sltp") && method.equals("POST")) return ok(newSltp(in));
        if (path.equals("trading/api/v1/priceAlerts") || path.equals("trading/api/v1/frequentAlerts")) return ok(alert(method, in));
        if (path.startsWith("trading/api/v1/priceAlerts/")) return ok(alerts(last, true));
        if (path.startsWith("trading/api/v1/frequentAlerts/")) return ok(alerts(last, false));
        if (path.equals("admin/api/v1/email")) return mail(method, in, user, q);
        if (path.startsWith("admin/api/v1/email/")) return ok(readMail(last));
        if (path.startsWith("trading/api/v1/depositRequest")) return requests("depositRequests", "requestId", method, in, last);
        if (path.startsWith("trading/api/v1/cashRequest")) return requests("cashRequests", "requestId", method, in, last);
        if (path.startsWith("admin/api/v1/creditLoan")) return requests("loans", "loanId", method, in, last);
        if (path.equals("admin/api/v1/bank")) return ok(state.getAsJsonArray("banks"));
        if (path.equals("admin/api/v1/branch")) return ok(state.getAsJsonArray("branches"));
        if (path.equals("admin/api/v1/SoukItem")) return ok(state.getAsJsonArray("soukItems"));
        if (path.equals("admin/api/v1/checkout")) return ok(checkout(in.getAsJsonArray("checkoutForms")));
        if (path.equals("admin/api/v1/money/transaction") && method.equals("PUT")) return transfer(user, in);
        return null;
    }

    private JsonArray servers() {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("serverUrl", baseUrl());
            s.addProperty("redisUrl", "127.0.0.1:" + redisPort);
            s.addProperty("cRedisUrl", "127.0.0.1:" + redisPort);
            s.addProperty("redisPW", "");
            s.addProperty("chartURL", baseUrl() + "chart");
            list.add(s);
        }
        return list;
    }

    private JsonObject login(JsonObject in) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userName").getAsString().equalsIgnoreCase(in.get("username").getAsString())
                    && u.get("password").getAsString().equals(in.get("password").getAsString())) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, u.get("id").getAsString());
                JsonObject out = new JsonObject();
                out.addProperty("token", token);
                out.add("userId", u.get("id"));
                out.add("clientId", u.get("id"));
                out.add("userName", u.get("userName"));
                out.addProperty("userType", u.get("userType").getAsInt());
                out.addProperty("termsAccepted", !u.has("termsAccepted") || u.get("termsAccepted").getAsBoolean());
                out.addProperty("forceChangePassword", u.has("forceChangePassword") && u.get("forceChangePassword").getAsBoolean());
                out.addProperty("success", true);
                return out;
            }
        }
        throw new ApiError(401, "Invalid username or password");
    }

    /** A demo account under the broker's demo parent, of the parent's kind and standing; a taken username is refused. */
    private JsonObject signUp(JsonObject in) {
        JsonArray users = state.getAsJsonArray("users");
        String name = in.remove("username").getAsString().toUpperCase();
        if (find(users, "userName", name) != null) throw new ApiError(400, "The username " + name + " is already taken");
        JsonObject parent = null;
        for (JsonElement e : state.getAsJsonArray("servers")) if (parent == null) parent = user(e.getAsJsonObject().get("demoParentUserID").getAsString());
        JsonObject u = parent.deepCopy();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) u.add(e.getKey(), e.getValue());
        String id = String.valueOf(nextId++);
        u.addProperty("userName", name);
        u.addProperty("id", id);
        u.addProperty("accountId", id);
        u.add("parentId", parent.get("id"));
        state.getAsJsonObject("financials").add(id, state.getAsJsonObject("financials").get(parent.get("id").getAsString()).deepCopy());
        users.add(u);
        return ok(null);
    }

    /** "succeed" (which the app shows as sent) for a user's email; else the server's message. */
    private JsonObject forgotPassword(String email) {
        if (find(state.getAsJsonArray("users"), "email", email) == null) return message("No user has the email " + email);
        JsonObject out = ok(null);
        out.addProperty("message", "succeed");
        return out;
    }

    /** The broker's public settings, with its news feed (served by rss()) when it has news. */
    private JsonObject publicSettings() {
        JsonObject settings = state.getAsJsonObject("publicSettings").deepCopy();
        if (state.getAsJsonArray("news").size() > 0) settings.addProperty("ClientNewsFeed", baseUrl() + "news/rss");
        return ok(settings);
    }

    /** The news feed (news/rss) and each item's page (news/{index}), for the news screens. */
    private synchronized void news(HttpExchange ex) throws IOException {
        String which = ex.getRequestURI().getPath().substring("/news/".length());
        if (which.equals("rss")) {
            send(ex, 200, rss());
            return;
        }
        JsonObject n = state.getAsJsonArray("news").get(Integer.parseInt(which)).getAsJsonObject();
        send(ex, 200, "<html><body><h1>" + n.get("title").getAsString() + "</h1>" + n.get("description").getAsString() + "</body></html>");
    }

    private static void send(HttpExchange ex, int status, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The broker's news as an RSS feed; each item links to its page, news/{index}. */
    private String rss() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>")
                .append(state.getAsJsonObject("publicSettings").get("ClientNewsProvider").getAsString()).append("</title>");
        JsonArray news = state.getAsJsonArray("news");
        for (int i = 0; i < news.size(); i++) {
            JsonObject n = news.get(i).getAsJsonObject();
            out.append("<item><title>").append(n.get("title").getAsString()).append("</title><link>").append(baseUrl()).append("news/").append(i)
                    .append("</link><pubDate>").append(n.get("pubDate").getAsString()).append("</pubDate><description><![CDATA[")
                    .append(n.get("description").getAsString()).append("]]></description></item>");
        }
        return out.append("</channel></rss>").toString();
    }

    private JsonObject user(String id) {
        return find(state.getAsJsonArray("users"), "id", id);
    }

    /** The accounts a user may trade: its own, and every account whose parentId is the user. */
    private JsonArray accounts(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u == user || user.get("id").equals(u.get("parentId"))) {
                JsonObject a = u.deepCopy();
                a.remove("password");
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject financial(String userId) {
        JsonObject f = state.getAsJsonObject("financials").getAsJsonObject(userId).deepCopy();
        double pl = 0;
        for (JsonElement e : positions(userId)) pl += e.getAsJsonObject().get("pl").getAsDouble();
        double equity = f.get("balance").getAsDouble() + f.get("credit").getAsDouble() + f.get("bonus").getAsDouble() + pl;
        f.addProperty("totalPL", pl);
        f.addProperty("equity", equity);
        // In trading, free margin is equity less the margin that open positions hold. This server
        // holds no margin, so free margin is set equal to equity. For example, balance 1000,
        // credit 0, bonus 0 and an open P/L of −25 give 975 for both, and transfer() then lets up
        // to all 975 leave the account.
        f.addProperty("freeMargin", equity);
        f.add("accountId", user(userId).get("accountId"));
        return f;
    }

    private JsonObject symbol(int id) {
        return find(state.getAsJsonArray("symbols"), "id", String.valueOf(id));
    }

    /** The open positions of an account, each with its symbol and its profit at current prices. */
    private JsonArray positions(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("positions")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("userId").getAsString().equals(userId)) continue;
            JsonObject out = t.deepCopy();
            JsonObject s = symbol(t.get("symbolId").getAsInt());
            out.add("script", s);
            boolean buy = t.get("posType").getAsInt() == 1;
            out.addProperty("positionType", buy ? "Buy" : "Sell");
            out.addProperty("pl", profit(t, s));
            out.addProperty("userCurrencyBidPrice", 1.0);
            list.add(out);
        }
        return list;
    }

    private static double profit(JsonObject t, JsonObject s) {
        boolean buy = t.get("posType").getAsInt() == 1;
        double close = buy ? s.get("bidWithSpread").getAsDouble() : s.get("askWithSpread").getAsDouble();
        double diff = buy ? close - t.get("posPrice").getAsDouble() : t.get("posPrice").getAsDouble() - close;
        return Math.round(diff * t.get("posAmount").getAsDouble() * 100) / 100.0;
    }

    private JsonArray orders(String userId, boolean sltp) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("userId").getAsString().equals(userId) || (o.get("orderType").getAsInt() == 5) != sltp) continue;
            JsonObject out = o.deepCopy();
            out.add("script", symbol(o.get("symbolId").getAsInt()));
            list.add(out);
        }
        return list;
    }

    private JsonArray history(String userId, String from, String to) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            String day = h.get("dateTime").getAsString().substring(0, 10);
            if (h.get("userId").getAsString().equals(userId) && (from == null || day.compareTo(day(from)) >= 0)
                    && (to == null || day.compareTo(day(to)) <= 0)) list.add(h);
        }
        return list;
    }

    private JsonObject openPosition(JsonObject in) {
        JsonObject s = symbol(in.get("symbolId").getAsInt());
        boolean buy = in.get("posType").getAsInt() == 1;
        JsonObject t = new JsonObject();
        t.add("userId", in.get("userId"));
        t.addProperty("ticketID", nextId++);
        t.add("symbolId", in.get("symbolId"));
        t.add("posType", in.get("posType"));
        t.add("posAmount", in.get("amount"));
        t.addProperty("posPrice", s.get(buy ? "askWithSpread" : "bidWithSpread").getAsDouble());
        t.addProperty("posDate", LocalDateTime.now().format(TIME));
        t.add("posComment", in.get("comment"));
        state.getAsJsonArray("positions").add(t);
        return t;
    }

    /** Closes positions at current prices: each moves to history and its profit to the balance. */
    private JsonArray closePositions(JsonObject in) {
        JsonArray closed = new JsonArray();
        JsonArray positions = state.getAsJsonArray("positions");
        for (JsonElement id : in.getAsJsonArray("ticketIDs")) {
            JsonObject t = find(positions, "ticketID", id.getAsString());
            if (t == null) throw new ApiError(400, "No such position " + id.getAsString());
            JsonObject s = symbol(t.get("symbolId").getAsInt());
            double pl = profit(t, s);
            String userId = t.get("userId").getAsString();
            positions.remove(t);
            JsonObject h = new JsonObject();
            h.add("userId", t.get("userId"));
            h.addProperty("id", nextId++);
            h.add("openPositionId", t.get("ticketID"));
            h.addProperty("historyType", 2);
            h.addProperty("type", t.get("posType").getAsInt() == 1 ? "Buy" : "Sell");
            h.add("currencyName", s.get("name"));
            h.add("amount", t.get("posAmount"));
            h.add("closeAmount", t.get("posAmount"));
            h.addProperty("closeProfit", pl);
            h.addProperty("netProfit", pl);
            h.add("openDate", t.get("posDate"));
            h.addProperty("dateTime", LocalDateTime.now().format(TIME));
            state.getAsJsonArray("history").add(h);
            JsonObject f = state.getAsJsonObject("financials").getAsJsonObject(userId);
            f.addProperty("balance", f.get("balance").getAsDouble() + pl);
            publishTransaction(userId, pl >= 0 ? 1 : 2, Math.abs(pl));
            closed.add(h);
        }
        return closed;
    }

    /** An entry (limit or stop) order of the account, waiting at its price. */
    private JsonArray newOrder(JsonObject in) {
        JsonObject o = new JsonObject();
        o.add("userId", in.get("userId"));
        o.addProperty("orderId", nextId++);
        o.add("symbolId", in.get("symbolId"));
        o.add("orderType", in.get("orderType"));
        o.add("orderAmount", in.get("amount"));
        o.add("orderPrice", in.get("price"));
        o.addProperty("orderDate", LocalDateTime.now().format(TIME));
        o.add("expiryDate", in.get("expiryDate"));
        o.add("orderComment", in.get("comment"));
        state.getAsJsonArray("orders").add(o);
        JsonArray list = new JsonArray();
        list.add(o);
        return list;
    }

    private JsonObject updateOrder(String orderId, JsonObject in) {
        JsonObject o = find(state.getAsJsonArray("orders"), "orderId", orderId);
        if (o == null) throw new ApiError(400, "No such order " + orderId);
        o.add("orderAmount", in.get("amount"));
        o.add("orderPrice", in.get("price"));
        o.add("expiryDate", in.get("expiryDate"));
        return o;
    }

    /** The S/L and T/P of a position: one SL/TP order (type 5) each, replacing the position's earlier ones. */
    private JsonArray newSltp(JsonObject in) {
        JsonObject t = find(state.getAsJsonArray("positions"), "ticketID", in.get("ticketID").getAsString());
        if (t == null) throw new ApiError(400, "No such position " + in.get("ticketID").getAsString());
        JsonArray orders = state.getAsJsonArray("orders");
        JsonObject old;
        while ((old = find(orders, "posTicketID", t.get("ticketID").getAsString())) != null) orders.remove(old);
        JsonArray made = new JsonArray();
        for (String key : new String[]{"sl", "tp"}) {
            double price = in.get(key).getAsDouble();
            if (price <= 0) continue;
            JsonObject o = new JsonObject();
            o.add("userId", t.get("userId"));
            o.addProperty("orderId", nextId++);
            o.add("symbolId", t.get("symbolId"));
            o.addProperty("orderType", 5);
            o.add("orderAmount", t.get("posAmount"));
            o.addProperty("orderPrice", price);
            o.addProperty("orderDate", LocalDateTime.now().format(TIME));
            o.addProperty("expiryDate", "");
            o.addProperty("orderComment", "");
            o.add("posTicketID", t.get("ticketID"));
            orders.add(o);
            made.add(o);
        }
        return made;
    }

    /** Price alerts (with a price side) and frequent alerts: POST new, PUT change, DELETE by ids. */
    private JsonArray alert(String method, JsonObject in) {
        JsonArray alerts = state.getAsJsonArray("alerts");
        JsonObject a;
        if (method.equals("DELETE")) {
            for (JsonElement id : in.getAsJsonArray("ids")) alerts.remove(find(alerts, "id", id.getAsString()));
            return in.getAsJsonArray("ids");
        } else if (method.equals("POST")) {
            a = in.deepCopy();
            a.addProperty("id", (int) nextId++);
            if (!a.has("symbolType")) a.addProperty("symbolType", 0);
            a.addProperty("enable", true);
            alerts.add(a);
        } else {
            a = find(alerts, "id", in.get("id").getAsString());
            if (a == null) throw new ApiError(400, "No such alert");
            for (Map.Entry<String, JsonElement> e : in.entrySet()) a.add(e.getKey(), e.getValue());
        }
        JsonArray list = new JsonArray();
        list.add(a);
        return list;
    }

    private JsonArray cancelOrders(JsonArray ids) {
        JsonArray orders = state.getAsJsonArray("orders");
        for (JsonElement id : ids) orders.remove(find(orders, "orderId", id.getAsString()));
        return ids;
    }

    private JsonArray alerts(String userId, boolean price) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("alerts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("userId").getAsString().equals(userId) || (a.get("symbolType").getAsInt() > 0) != price) continue;
            JsonObject out = a.deepCopy();
            out.add("currency", symbol(a.get("currencyId").getAsInt()));
            list.add(out);
        }
        return list;
    }

    private JsonElement mail(String method, JsonObject in, JsonObject user, Map<String, String> q) {
        JsonArray mails = state.getAsJsonArray("mails");
        String id = user.get("id").getAsString();
        switch (method) {
            case "GET": {
                JsonArray list = new JsonArray();
                for (JsonElement e : mails)
                    if (e.getAsJsonObject().get("to").getAsString().equals(id)) list.add(e);
                return ok(list);
            }
            case "POST": {
                JsonObject m = new JsonObject();
                m.addProperty("mailId", nextId++);
                m.add("mailSubject", in.get("mailSubject"));
                m.add("mailBody", in.get("mailBody"));
                m.add("senderUsername", user.get("userName"));
                m.addProperty("mailDate", LocalDateTime.now().format(MAIL_TIME));
                m.addProperty("mailRead", false);
                JsonArray to = new JsonArray();
                for (JsonElement r : in.getAsJsonArray("recipients")) {
                    JsonObject u = find(state.getAsJsonArray("users"), "userName", r.getAsString().trim().toUpperCase());
                    if (u == null) throw new ApiError(400, "No such user " + r.getAsString());
                    to.add(u.get("id"));
                }
                for (JsonElement r : to) {
                    JsonObject copy = m.deepCopy();
                    copy.add("to", r);
                    mails.add(copy);
                }
                return ok(m);
            }
            case "PUT":
            case "DELETE": {
                JsonObject last = null;
                for (JsonElement mailId : in.getAsJsonArray("mailIds")) {
                    last = find(mails, "mailId", mailId.getAsString());
                    if (last == null) continue;
                    if (method.equals("PUT")) last.add("mailRead", in.get("mailRead"));
                    else mails.remove(last);
                }
                return ok(last);
            }
            default:
                return null;
        }
    }

    /** A mail read in full is read from then on. */
    private JsonObject readMail(String mailId) {
        JsonObject m = find(state.getAsJsonArray("mails"), "mailId", mailId);
        if (m != null) m.addProperty("mailRead", true);
        return m;
    }

    /** Deposit, cash and loan requests: GET {userId}, POST new, PUT change, DELETE by ids. */
    private JsonElement requests(String kind, String key, String method, JsonObject in, String last) {
        JsonArray all = state.getAsJsonArray(kind);
        switch (method) {
            case "GET": {
                JsonArray list = new JsonArray();
                for (JsonElement e : all)
                    if (e.getAsJsonObject().get("userId").getAsString().equals(last)) list.add(e);
                return ok(list);
            }
            case "POST": {
                JsonObject r = in.deepCopy();
                r.addProperty(key, nextId++);
                r.addProperty("status", 0);
                r.addProperty("requestDate", LocalDateTime.now().format(TIME).substring(0, 10));
                all.add(r);
                JsonArray list = new JsonArray();
                list.add(r);
                return ok(list);
            }
            case "PUT": {
                JsonObject r = find(all, key, in.get(key).getAsString());
                if (r == null) throw new ApiError(400, "No such request");
                for (Map.Entry<String, JsonElement> e : in.entrySet()) r.add(e.getKey(), e.getValue());
                return ok(r);
            }
            case "DELETE": {
                JsonArray ids = in.getAsJsonArray(in.keySet().iterator().next());
                for (JsonElement id : ids) all.remove(find(all, key, id.getAsString()));
                return ok(ids);
            }
            default:
                return null;
        }
    }

    /** Two-factor sign-in on: a new secret for the authenticator app, in force once a code from it is verified; off: off at once. */
    private JsonObject twoFactor(JsonObject user, boolean on) {
        user.addProperty("twoFactor", false);
        if (!on) return null;
        StringBuilder secret = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) secret.append(BASE32.charAt(random.nextInt(32)));
        user.addProperty("twoFactorSecret", secret.toString());
        JsonObject data = new JsonObject();
        data.addProperty("secretCode", secret.toString());
        data.addProperty("qrCodeImage", "");
        return data;
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    /** The six-digit time-based one-time password (RFC 6238: HMAC-SHA1, 30 s steps) of a base32 secret at a time. */
    public static String totp(String secret, long millis) {
        byte[] key = new byte[secret.length() * 5 / 8];
        long buffer = 0;
        int bits = 0, n = 0;
        for (char c : secret.toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) key[n++] = (byte) (buffer >> (bits -= 8));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / 30000).array());
            int o = h[h.length - 1] & 0xf;
            int code = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
            return String.format("%06d", code);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray checkout(JsonArray forms) {
        for (JsonElement e : forms) {
            JsonObject form = e.getAsJsonObject();
            JsonObject item = find(state.getAsJsonArray("soukItems"), "id", form.get("soukItemId").getAsString());
            int left = item.get("itemCount").getAsInt() - form.get("amount").getAsInt();
            if (left < 0) throw new ApiError(400, "Not enough " + item.get("name").getAsString());
            item.addProperty("itemCount", left);
        }
        state.getAsJsonArray("soukOrders").addAll(forms);
        return forms;
    }

    // ---- issue 12: currency policies, money transfer, chart page ----

    /** The policy's buy and sell limits on each symbol, for a user type the policy covers. */
    private JsonArray policy(String policyId, String userType) {
        JsonObject c = find(state.getAsJsonArray("currencyPolicies"), "policyId", policyId);
        if (c == null || !c.getAsJsonArray("userTypes").contains(new JsonPrimitive(userType))) throw new ApiError(404, "No such policy");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("symbols")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("buyOnly", c.getAsJsonArray("buyOnly").contains(s.get("id")));
            s.addProperty("sellOnly", c.getAsJsonArray("sellOnly").contains(s.get("id")));
            list.add(s);
        }
        return list;
    }

    /** Moves money between two accounts of the user, up to the free margin of the one it leaves. */
    private JsonObject transfer(JsonObject user, JsonObject in) {
        JsonArray mine = accounts(user);
        JsonObject to = find(mine, "id", in.get("toUserId").getAsString());
        String from = in.get("fromUserId").getAsString();
        double amount = in.get("amount").getAsDouble();
        if (find(mine, "id", from) == null || to == null) throw new ApiError(400, "Not an account of yours");
        if (amount <= 0 || amount > financial(from).get("freeMargin").getAsDouble()) throw new ApiError(400, "Not enough free balance");
        JsonObject f = state.getAsJsonObject("financials");
        f.getAsJsonObject(from).addProperty("balance", f.getAsJsonObject(from).get("balance").getAsDouble() - amount);
        JsonObject t = f.getAsJsonObject(to.get("id").getAsString());
        t.addProperty("balance", t.get("balance").getAsDouble() + amount);
        publishTransaction(from, 2, amount);
        publishTransaction(to.get("id").getAsString(), 1, amount);
        JsonObject out = ok(null);
        out.addProperty("message", "Transferred " + amount + " to " + to.get("accountIdPrefix").getAsString() + to.get("accountId").getAsString());
        return out;
    }

    /** The chart page of the symbol asked for (?symbol=NAME): a plain page naming it with its prices. */
    private synchronized void chart(HttpExchange ex) throws IOException {
        String name = query(ex.getRequestURI().getRawQuery()).getOrDefault("symbol", "");
        JsonObject s = find(state.getAsJsonArray("symbols"), "name", name);
        String page = s == null ? "<html><body>No such symbol " + name + "</body></html>" : "<html><body><h1>" + name + "</h1><p>"
                + s.get("description").getAsString() + ": " + s.get("bidWithSpread") + " / " + s.get("askWithSpread") + "</p></body></html>";
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, s == null ? 404 : 200, page);
    }

    // ---- helpers ----

    /** The day of a date or date and time ("yyyy-MM-dd[ HH:mm:ss]"). */
    private static String day(String date) {
        return date.substring(0, Math.min(10, date.length()));
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject out = new JsonObject();
        if (data != null) out.add("data", data);
        out.addProperty("success", true);
        out.addProperty("message", "");
        return out;
    }

    private static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("message", text);
        return out;
    }

    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth == null ? "" : auth.replaceFirst("^Bearer ", "");
    }

    private static JsonObject readBody(HttpExchange ex) {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Start command: redis-server and the trading server on localhost, with ticks each second. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int redisPort = args.length > 1 ? Integer.parseInt(args[1]) : 6390;
        RedisServer redis = RedisServer.start(redisPort);
        Runtime.getRuntime().addShutdownHook(new Thread(redis::stop));
        TradingServer server = start(port, redisPort);
        server.startTicks(1000);
        System.out.println("Trading server on " + server.baseUrl() + ", Redis on 127.0.0.1:" + redisPort);
    }
}

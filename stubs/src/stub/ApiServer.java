/*
 * Serves the app's API as JSON over the JDK's HTTP server, keeping registered users, their points
 * and transactions in memory and reading the rest from the seed file. handle merges form-body and
 * query parameters, with query values winning on a clash, and finds the user by the bearer token.
 * answer routes by path: public routes first, then a login check, then the per-user routes. A null
 * from answer becomes a 404, and a thrown RuntimeException becomes an error reply with status 200.
 * handle is synchronized, so requests change the shared user map one at a time.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's game server, which can't be had here: a small working replacement on
 * the JDK's HTTP server. Users, points, bids and transactions live in memory; markets, draws,
 * results, rates and texts come from stubs/seed.json. A user is known by the token that
 * api.AuthInterceptor sends ("Authorization: Bearer token").
 */
public final class ApiServer {
    public final JsonObject seed;
    public final Map<String, JsonObject> usersByToken = new LinkedHashMap<>();
    public HttpServer server;

    public ApiServer(String seedFile) throws IOException {
        try (FileReader reader = new FileReader(seedFile)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Starts on 127.0.0.1 at the port, or a free one for 0; returns the port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 1 ? args[1] : "stubs/seed.json");
        System.out.println("stub server on http://127.0.0.1:" + api.start(args.length > 0 ? Integer.parseInt(args[0]) : 0) + "/");
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        params.putAll(form(exchange.getRequestURI().getRawQuery()));
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = auth == null ? null : usersByToken.get(auth.replaceFirst("^Bearer ", ""));
        JsonElement reply;
        try {
            reply = answer(path, params, user);
        } catch (RuntimeException e) {
            reply = error("Bad request: " + e);
        }
        byte[] body = (reply == null ? "{\"status\":\"error\",\"message\":\"Not found\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public JsonElement answer(String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "api/current_version":
                return seed.get("settings");
            case "api/registeruser":
                return register(p);
            case "api/login":
                for (JsonObject u : usersByToken.values()) {
                    if (u.get("mobile").getAsString().equals(p.get("mobile")) && u.get("pwd").getAsString().equals(p.get("pwd"))) {
                        return success(account(u));
                    }
                }
                return error("Invalid mobile or password");
            case "api/getlotteryfortoday":
                JsonObject today = new JsonObject();
                today.addProperty("status", "success");
                for (String key : new String[]{"contact", "whatsapp", "starline", "starline2", "jackpot", "markets"}) {
                    today.add(key, seed.get(key));
                }
                today.add("user", points(user));
                return today;
            case "api/getstarlinefortoday":
                return starline(p, user);
            case "api/game_rates":
                JsonObject rates = seed.getAsJsonObject("game_rates").deepCopy();
                rates.addProperty("status", "success");
                return rates;
            case "api/howtoplay":
                return success(seed.get("how_to_play"));
            case "api/notifications":
                return seed.get("notifications");
            default:
                if (path.startsWith("api/result/lottery/")) {
                    JsonElement results = seed.getAsJsonObject("results").get(p.get("id"));
                    return success(results == null ? new JsonArray() : results);
                }
        }
        if (user == null) {
            return error("Please login again");
        }
        switch (path) {
            case "api/getuser":
                return success(account(user));
            case "api/updateprofile":
                user.addProperty("name", p.get("name"));
                user.addProperty("email", p.get("email"));
                return success(JsonNull.INSTANCE);
            case "api/updatebank":
                for (String key : new String[]{"googlepay", "phonepe", "paytm", "bank_name", "ifsc_code", "account_no"}) {
                    user.addProperty(key, p.get(key));
                }
                return success(JsonNull.INSTANCE);
            case "api/change_password":
                if (!user.get("pwd").getAsString().equals(p.get("old_password"))) {
                    return error("Old password is wrong");
                }
                user.addProperty("pwd", p.get("password"));
                return success(JsonNull.INSTANCE);
            case "api/updatefcm":
                user.addProperty("fcm_id", p.get("fcm_id"));
                return success(JsonNull.INSTANCE);
            case "api/creditrequest":
                return move(user, Integer.parseInt(p.get("points")), "Credited");
            case "api/debitrequest":
                return move(user, -Integer.parseInt(p.get("points")), "Debited");
            case "api/placebid":
                return placeBid(user, p);
            case "api/gettransactions":
                JsonArray newestFirst = new JsonArray();
                JsonArray all = user.getAsJsonArray("transactions");
                for (int i = all.size() - 1; i >= 0; i--) {
                    newestFirst.add(all.get(i));
                }
                return success(newestFirst);
            default:
                return null;
        }
    }

    public JsonObject register(Map<String, String> p) {
        for (JsonObject u : usersByToken.values()) {
            if (u.get("mobile").getAsString().equals(p.get("mobile"))) {
                return error("Mobile number already registered");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(usersByToken.size() + 1));
        user.addProperty("name", p.get("name"));
        user.addProperty("mobile", p.get("mobile"));
        user.addProperty("pwd", p.get("pwd"));
        user.addProperty("api_token", UUID.randomUUID().toString());
        user.addProperty("points", 0);
        user.add("transactions", new JsonArray());
        usersByToken.put(user.get("api_token").getAsString(), user);
        return success(account(user));
    }

    /**
     * What the app is told of a user: JSON null for every detail never set.
     */
    public static JsonObject account(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "name", "mobile", "email", "api_token", "googlepay", "phonepe", "paytm", "bank_name", "ifsc_code", "account_no"}) {
            data.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        return data;
    }

    public static JsonElement points(JsonObject user) {
        if (user == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject points = new JsonObject();
        points.add("points", user.get("points"));
        return points;
    }

    public JsonObject starline(Map<String, String> p, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        JsonObject market = null;
        for (String key : new String[]{"starline", "starline2", "jackpot"}) {
            if (seed.getAsJsonObject(key).get("id").getAsString().equals(p.get("market_id"))) {
                market = seed.getAsJsonObject(key).deepCopy();
            }
        }
        if (market != null) {
            market.add("draws", seed.get("draws"));
            market.addProperty("no_of_rec_daily", seed.getAsJsonArray("draws").size());
        }
        reply.add("starline", market == null ? JsonNull.INSTANCE : market);
        reply.add("user", points(user));
        return reply;
    }

    /**
     * Adds points (or takes them, when negative) and records the transaction; a balance that
     * would go below zero is refused.
     */
    public static JsonObject move(JsonObject user, int points, String type) {
        int balance = user.get("points").getAsInt() + points;
        if (balance < 0) {
            return error("Insufficient balance");
        }
        user.addProperty("points", balance);
        JsonObject row = new JsonObject();
        row.addProperty("date", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        row.addProperty("type", type);
        row.addProperty("points", String.valueOf(Math.abs(points)));
        row.addProperty("balance", String.valueOf(balance));
        user.getAsJsonArray("transactions").add(row);
        JsonObject reply = success(JsonNull.INSTANCE);
        reply.addProperty("points", balance);
        return reply;
    }

    public static JsonObject placeBid(JsonObject user, Map<String, String> p) {
        JsonArray bids = JsonParser.parseString(p.get("bids")).getAsJsonArray();
        int total = 0;
        for (JsonElement bid : bids) {
            total += bid.getAsJsonObject().get("points").getAsInt();
        }
        if (total > user.get("points").getAsInt()) {
            return error("Insufficient balance");
        }
        JsonObject reply = error("No bids");
        for (JsonElement bid : bids) {
            JsonObject b = bid.getAsJsonObject();
            reply = move(user, -b.get("points").getAsInt(), "Played " + p.get("game") + " " + b.get("digit").getAsString());
        }
        return reply;
    }

    public static JsonObject success(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("data", data);
        return reply;
    }

    public static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("message", message);
        return reply;
    }

    public static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return params;
        }
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }
}

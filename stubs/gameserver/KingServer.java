package gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the King appsdk server (a game server): registers on GameServer the calls KingApi and
 * KingClient make, under /appsdk, each answer built from the request as {code, msg, data}. start() points
 * the client at it (the system property king.appsdk.url) and gives that base URL.
 */
public final class KingServer {
    private static final Set<String> ORDERS = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger SEQ = new AtomicInteger();

    private KingServer() {
    }

    public static String start() throws IOException {
        GameServer.route("/appsdk/userlogin", r -> post(r, "openid", b -> {
            JsonObject d = new JsonObject();
            d.addProperty("userId", "king-" + str(b, "openid"));
            d.addProperty("channelExt", str(b, "token").isEmpty() ? "default" : "dmm");
            d.addProperty("session", "session-" + str(b, "openid") + "-" + r.param("ts"));
            return d;
        }));
        GameServer.route("/appsdk/createorder", r -> post(r, "userId", b -> {
            if (str(b, "itemId").isEmpty() || !b.has("amount") || b.get("amount").getAsInt() <= 0) {
                return null;
            }
            String orderid = "KO" + SEQ.incrementAndGet() + "-" + str(b, "tradeNo");
            ORDERS.add(orderid);
            JsonObject d = new JsonObject();
            d.addProperty("orderid", orderid);
            return d;
        }));
        GameServer.route("/appsdk/bindorder", r -> post(r, "paymentId", b -> ORDERS.contains(str(b, "orderId")) ? new JsonObject() : null));
        GameServer.route("/appsdk/createrole", r -> post(r, "userId", b -> str(b, "roleId").isEmpty() ? null : new JsonObject()));
        GameServer.route("/appsdk/appconfig", r -> {
            if (r.param("appid").isEmpty() || r.param("sign").isEmpty()) {
                return refuse("appid or sign missing");
            }
            JsonObject d = new JsonObject();
            d.addProperty("LangPaySuccess", "Thank you for your purchase");
            d.addProperty("LangPayFail", "Payment not completed");
            return GameServer.ok(d);
        });
        String base = GameServer.start() + "/appsdk";
        System.setProperty("king.appsdk.url", base);
        return base;
    }

    /** Checks appid and the required body field, then answers the handler's data, or code 1 for null. */
    private static String post(GameServer.Request r, String required, java.util.function.Function<JsonObject, JsonObject> handler) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        if (r.param("appid").isEmpty() || str(body, required).isEmpty()) {
            return refuse("appid or " + required + " missing");
        }
        JsonObject data = handler.apply(body);
        return data == null ? refuse("request refused") : GameServer.ok(data);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A refusal: code 1 with the reason, no data. */
    private static String refuse(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o.toString();
    }
}

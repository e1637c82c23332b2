package gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the King appsdk server (a game server): registers on GameServer the calls KingApi and
 * KingClient make, under /appsdk, each answer built from the request as {code, msg, data}. start() gives
 * the base URL that the system property king.appsdk.url takes.
 */
public final class KingServer {
    private static final Map<String, String> ORDERS = new ConcurrentHashMap<>();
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
            ORDERS.put(orderid, str(b, "userId"));
            JsonObject d = new JsonObject();
            d.addProperty("orderid", orderid);
            return d;
        }));
        GameServer.route("/appsdk/bindorder", r -> post(r, "paymentId", b -> ORDERS.containsKey(str(b, "orderId")) ? new JsonObject() : null));
        GameServer.route("/appsdk/createrole", r -> post(r, "userId", b -> str(b, "roleId").isEmpty() ? null : new JsonObject()));
        GameServer.route("/appsdk/appconfig", r -> {
            if (r.param("appid").isEmpty() || r.param("sign").isEmpty()) {
                return answer(1, "appid or sign missing", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("LangPaySuccess", "Thank you for your purchase");
            d.addProperty("LangPayFail", "Payment not completed");
            return answer(0, "ok", d);
        });
        return GameServer.start() + "/appsdk";
    }

    /** Checks appid and the required body field, then answers the handler's data, or code 1 for null. */
    private static String post(GameServer.Request r, String required, java.util.function.Function<JsonObject, JsonObject> handler) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        if (r.param("appid").isEmpty() || str(body, required).isEmpty()) {
            return answer(1, "appid or " + required + " missing", null);
        }
        JsonObject data = handler.apply(body);
        return data == null ? answer(1, "request refused", null) : answer(0, "ok", data);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String answer(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o.toString();
    }
}

// Stand-in for the Nut SDK's game server, which cannot be had: registers on GameServer the routes that the Nut
// request tasks post to through app.lib.core.http.base.HttpCallback (whose base URL is the system property
// nut.server.url), answering {"code":0,"msg":..,"data":..} built from the form parameters. Orders answer
// unpaid unless a test's own call marks them paid; an order on channel 4, the WeChat mini program, carries its
// provider code, any other pays on the web.
package gameserver;

import com.zenranor.android.sdk.constants.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import app.lib.core.http.base.HttpCallback;

public final class NutServer {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    private NutServer() {
    }

    /**
     * Starts the server with the Nut routes (the request tasks' here, the facade's own in NutFacadeRoutes, the menu and
     * message ones in NutScreenRoutes, the web pages' in WebPageRoutes) and points the SDK at it (nut.server.url).
     */
    public static String start() throws IOException {
        String base = GameServer.start();
        System.setProperty(HttpCallback.SERVER_PROPERTY, base);
        register();
        NutFacadeRoutes.register();
        NutScreenRoutes.register();
        WebPageRoutes.register();
        return base;
    }

    private static void register() {
        route("user/login", r -> need(r, "passwd", o -> o.put("UserID", "u-" + r.param("user"))
                .put("AccountCode", r.param("user")).put("UserToken", "token-" + r.param("user"))));
        route("order/result", r -> need(r, "orderId", o -> o.put("TradeNo", r.param("orderId"))
                .put("TradeName", "order " + r.param("orderId")).put("TotalFee", 600).put("OrderType", 1)
                .put("TradeStatus", PAID.contains(r.param("orderId")) ? 1 : 0)
                .put("TradeStatusName", PAID.contains(r.param("orderId")) ? "paid" : "unpaid")));
        route("order/create", r -> need(r, "cpOrderId", o -> order(o, "T" + r.param("cpOrderId"), r.param("amount"),
                        "4".equals(r.param("channelId")) ? "WxMiniProgram" : "web")
                .put("itemCode", r.param("productId")).put("itemName", r.param("productName"))));
        route("order/recharge", r -> need(r, "productId", o -> order(o, "R" + r.param("productId") + "x" + r.param("productNum"), "0", "web")
                .put("itemCode", r.param("productId"))));
        route("coupon/gift", r -> need(r, "gameId", o -> o.put("ActivityTag", "gift-" + r.param("gameId")).put("Data", new JSONArray())));
        route("game/assets", r -> GameServer.ok(new JSONObject().put("GoldName", "gold").put("GoldValue", 0)
                .put("ChannelInfo", new JSONArray().put(new JSONObject().put("ChannelID", 3).put("ChannelName", "web")
                        .put("ChannelType", 1).put("ProviderCode", "web"))
                        .put(new JSONObject().put("ChannelID", 4).put("ChannelName", "mini program").put("ChannelType", 2)
                                .put("ProviderCode", "WxMiniProgram").put("WeChatAppID", "wxapp1").put("WxUserName", "gh_pay")))));
        route(Constants.Router.SIMPLE, r -> GameServer.ok(new JSONObject().put("GoldName", "gold").put("RechargeInfo", new JSONArray()
                .put(new JSONObject().put("RechargeID", 1).put("GoldValue", 6000).put("PayPrice", 600)))));
        route("pop/list", r -> GameServer.ok(new JSONArray()));
        route("role/report", r -> need(r, "roleCode", o -> o.put("roleCode", r.param("roleCode"))));
        route("account/verify", r -> need(r, "username", o -> o.put("username", r.param("username"))));
        route("constant", r -> GameServer.ok("\"constant\""));
        route("advert/report", r -> need(r, "event", o -> o.put("event", r.param("event"))));
        for (String key : new String[]{Constants.Router.ACCOUNT, Constants.Router.ACCOUNT_BIND, Constants.Router.ACCOUNT_SESSION,
                Constants.Router.DEVICE_INFO, Constants.Router.IDENTIFY, Constants.Router.LOGIN}) {
            route(key, r -> GameServer.ok(new JSONObject().put("received", r.params.size())));
        }
    }

    /** Marks an order as paid; only a test's own call does this. */
    public static void markPaid(String orderId) {
        PAID.add(orderId);
    }

    private interface Answer {
        String apply(GameServer.Request r) throws Exception;
    }

    private interface Fill {
        JSONObject apply(JSONObject o) throws Exception;
    }

    private static void route(String key, Answer answer) {
        Function<GameServer.Request, String> handler = r -> {
            try {
                return answer.apply(r);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        GameServer.route("/" + key, handler);
    }

    private static JSONObject order(JSONObject o, String tradeNo, String amount, String provider) throws Exception {
        return o.put("TradeNo", tradeNo).put("totalPrice", Long.parseLong(amount.isEmpty() ? "0" : amount))
                .put("ProviderCode", provider).put("PayData", new JSONObject());
    }

    /** A server error (code 1001) when the required parameter is missing, else the filled data. */
    private static String need(GameServer.Request r, String param, Fill fill) throws Exception {
        if (r.param(param).isEmpty()) {
            return new JSONObject().put("code", 1001).put("msg", "missing " + param).toString();
        }
        return GameServer.ok(fill.apply(new JSONObject()));
    }
}

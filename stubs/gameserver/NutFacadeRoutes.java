// Game-server stand-in routes for the Nut SDK facade's own requests: the start-up handshake (plain), the notices
// due before login (empty), logout (extra) and the heartbeat (timing). Each answer is built from the request.
package gameserver;

public final class NutFacadeRoutes {

    private NutFacadeRoutes() {
    }

    public static void register() {
        GameServer.route("/plain", r -> ok("{\"ShowSdkBall\":\"1\",\"NeedLoginUserAgreement\":\"0\",\"SDKInfo\":{\"CompanyID\":\"c"
                + Math.abs(r.body.hashCode() % 1000) + "\"}}"));
        GameServer.route("/empty", r -> ok("[]"));
        GameServer.route("/extra", r -> ok("\"" + r.param("") + "\""));
        GameServer.route("/timing", r -> ok("\"" + r.params.size() + "\""));
    }

    static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }
}

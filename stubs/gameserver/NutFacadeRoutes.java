// Game-server stand-in routes for the Nut SDK facade's own requests: the start-up handshake (plain), the notices
// due before login (empty), logout (extra) and the heartbeat (timing). Each answer is built from the request.
package gameserver;

public final class NutFacadeRoutes {

    private NutFacadeRoutes() {
    }

    static void register() {
        GameServer.route("/plain", r -> GameServer.ok("{\"ShowSdkBall\":\"1\",\"NeedLoginUserAgreement\":\"0\",\"SDKInfo\":{\"CompanyID\":\"c"
                + Math.abs(r.body.hashCode() % 1000) + "\"}}"));
        GameServer.route("/empty", r -> GameServer.ok("[]"));
        GameServer.route("/extra", r -> GameServer.ok("\"" + r.param("") + "\""));
        GameServer.route("/timing", r -> GameServer.ok("\"" + r.params.size() + "\""));
    }
}

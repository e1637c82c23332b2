// Stand-in for the Squirrel SDK's game server, which cannot be had: the routes the SDK's requests go to,
// on the loopback game-server stand-in, each answer built from the request in the {"code","msg","data"}
// shape the SDK reads. Signed-in calls need the user's id (the Account-Id header) and are refused without.
package gameserver;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SquirrelServer {
    /** Real name and age per account id, recorded only by a test's own call; other accounts are not verified. */
    private static final Map<String, String[]> realNames = new ConcurrentHashMap<>();

    private SquirrelServer() {
    }

    /** Starts the server with the Squirrel routes and points the SDK at it (the "squirrel.server" property). */
    public static String start() throws IOException {
        String base = GameServer.start();
        System.setProperty("squirrel.server", base);
        GameServer.route("/squirrel/config", r -> ok(Map.of("IsUpdate", 0, "SdkStatus", 0, "IsEnableOkHttp", "0",
                "UnParm", "p" + Math.abs(r.headers.getOrDefault("channel-id", "").hashCode()))));
        GameServer.route("/squirrel/protocol", r -> ok(Map.of("OpenProtocolTips", "")));
        GameServer.route("/squirrel/user/login", r -> {
            String user = "u" + Math.abs(r.param("").hashCode() % 1000000);
            return ok(Map.of("UserID", user, "UserCode", user,
                    "UserToken", "t" + Math.abs(r.headers.getOrDefault("nonce", "").hashCode())));
        });
        GameServer.route("/squirrel/order", r -> signedIn(r) ? ok(Map.of("GameOrderNo", "SQ" + r.headers.getOrDefault("timestamp", "0"),
                "IsUP", 0, "ExtParams", "")) : refuse());
        GameServer.route("/squirrel/role", r -> signedIn(r) ? ok(null) : refuse());
        GameServer.route("/squirrel/realname", r -> {
            String[] known = realNames.getOrDefault(r.headers.getOrDefault("account-id", ""), new String[]{"", ""});
            return signedIn(r) ? ok(Map.of("IsRealName", known[0].isEmpty() ? 0 : 1, "Age", known[1], "BirthDay", "",
                    "IDCardNo", "", "RealName", known[0])) : refuse();
        });
        return base;
    }

    /** For tests only: records a verified real name and age for the account. */
    public static void recordRealName(String accountId, String name, int age) {
        realNames.put(accountId, new String[]{name, String.valueOf(age)});
    }

    private static boolean signedIn(GameServer.Request r) {
        return !r.headers.getOrDefault("account-id", "").isEmpty();
    }

    private static String ok(Map<String, Object> data) {
        return GameServer.ok(data == null ? null : new JSONObject(data));
    }

    private static String refuse() {
        return new JSONObject(Map.of("code", 401, "msg", "not signed in")).toString();
    }
}

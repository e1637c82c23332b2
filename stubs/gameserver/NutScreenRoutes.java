// Game-server stand-in routes for the Nut home page (NutMainActivity page 5, LoginLogic): its menus (route
// "menu", answered as a VersionUpdate) and the user's info with the menus' red-dot times (route "message", a
// UserInfoData). A menu's red dot is newer than the time the client sent for its code.
package gameserver;

import com.zenranor.android.sdk.constants.Constants;

public final class NutScreenRoutes {

    private NutScreenRoutes() {
    }

    static void register() {
        GameServer.route("/" + Constants.Router.MENU, r -> GameServer.ok("{\"Menus\":["
                + menu(1, "Activity", "Events") + "," + menu(2, "Message", "Messages") + "]}"));
        GameServer.route("/" + Constants.Router.MSG, r -> GameServer.ok("{\"UserInfo\":{\"NickName\":\"player\"},"
                + "\"MenuHot\":{\"Activity\":" + (time(r, "Activity") + 1) + ",\"Message\":" + time(r, "Message") + "}}"));
    }

    private static String menu(int id, String code, String title) {
        return "{\"ID\":" + id + ",\"MenuCode\":\"" + code + "\",\"Title\":\"" + title + "\",\"ActionType\":2,"
                + "\"Url\":\"http://127.0.0.1/menu/" + code + "\",\"SortIndex\":" + id + "}";
    }

    private static long time(GameServer.Request r, String code) {
        String value = r.param(code);
        return value.isEmpty() ? 0L : Long.parseLong(value);
    }
}

// Stand-in for the Nut game server's routes behind the SDK's web pages, which cannot be had: the avatar and
// picture uploads (app.client.base.core.sdk.upload.task, form fields name and file in Base64), answering the
// picture's URL built from its name, or code 1 for an empty file.
package gameserver;

public final class WebPageRoutes {

    private WebPageRoutes() {
    }

    static void register() {
        for (String kind : new String[]{"avatar", "image"}) {
            GameServer.route("upload/" + kind, r -> r.param("file").isEmpty()
                    ? "{\"code\":1,\"msg\":\"empty picture\"}"
                    : "{\"code\":0,\"msg\":\"uploaded\",\"data\":\"/pictures/" + kind + "/" + r.param("name").replaceAll("[^\\w.-]", "_") + "\"}");
        }
    }
}

// Stand-in for the game servers behind the Squirrel, Nut and King SDKs, which cannot be had: one small
// HTTP server on a loopback port. Each part registers the routes its client calls; every answer is
// computed from the request (its path, query and form or JSON body).
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class GameServer {
    /** One request as the server saw it. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(HttpExchange exchange, String body) {
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            parse(exchange.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String key) {
            return params.getOrDefault(key, "");
        }
    }

    private static HttpServer server;
    private static final Map<String, Function<Request, String>> ROUTES = new ConcurrentHashMap<>();

    private GameServer() {
    }

    /** Answers requests whose path ends with the given suffix; the longest matching suffix wins. */
    public static void route(String pathSuffix, Function<Request, String> handler) {
        ROUTES.put(pathSuffix, handler);
    }

    /** The answer {"code":0,"msg":"ok","data":..}; data is written as its toString(), so JSON text, a JSON object or array, or null. */
    public static String ok(Object data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** Starts the server once, on a free loopback port, and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", GameServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toString(StandardCharsets.UTF_8);
        }
        Request request = new Request(exchange, body);
        Function<Request, String> handler = null;
        int best = -1;
        for (Map.Entry<String, Function<Request, String>> e : ROUTES.entrySet()) {
            if (request.path.endsWith(e.getKey()) && e.getKey().length() > best) {
                handler = e.getValue();
                best = e.getKey().length();
            }
        }
        int status = 200;
        String answer;
        try {
            answer = handler == null ? null : handler.apply(request);
        } catch (RuntimeException e) {
            answer = null;
            status = 500;
        }
        if (answer == null) {
            status = status == 200 ? 404 : status;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}

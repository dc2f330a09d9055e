/*
 * Stands in for the news module's backend (com.talrotor.apollo, app.*), which can't be had here:
 * the hosts its clients name (sdk.apihost.example, api.example, feed.example, feedapi.example,
 * feedapi.newsapp.example), over http (80) and https (443) on 127.0.0.3, where stubs/hosts points
 * them. State is kept in memory and each answer is computed from the request. Each area of the
 * module adds its routes in one class (install line in the constructor).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ModuleServer extends StandInServer {

    /** The address the module's hosts resolve to (stubs/hosts). */
    public static final String IP = "127.0.0.3";

    /** One request: method, host, path (and with its query), query and form parameters merged, raw body, headers. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public String uri;
        public final Map<String, String> params = new LinkedHashMap<>();
        public String body = "";
        public final Map<String, String> headers = new LinkedHashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, or {@code otherwise} where the request has none. */
        public String param(String name, String otherwise) {
            return params.getOrDefault(name, otherwise);
        }
    }

    /** One answer: a status, a content type and a body. */
    public static class Response {
        public final int code;
        public final String type;
        public final byte[] body;

        public Response(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    public interface Route {
        Response answer(Request request) throws IOException;
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    /** Serves {@code path} (e.g. "/apollo/v1/news/list") on every module host. */
    public void serve(String path, Route route) {
        routes.put(path, route);
    }

    /** The module's areas, one line each. */
    private ModuleServer() {
        NewsDetailRoutes.install(this);
        SearchRoutes.install(this);
        AppWallRoutes.install(this);
        NewsFeedRoutes.install(this);
    }

    /** Starts the stand-in on 127.0.0.3, ports 80 and 443 (or the given ports, http then https). */
    public static ModuleServer start(int httpPort, int httpsPort) throws IOException {
        ModuleServer module = new ModuleServer();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(IP), httpPort), 0);
        HttpServer https = Tls.httpsServer(IP, httpsPort);
        module.listen(module::handle, http, https);
        return module;
    }

    /** A JSON answer of the module's usual shape: {code, msg, data}. */
    public Response json(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return new Response(200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The module's other envelope (ApolloResponse): {status, msg, result}. */
    static Response envelope(String status, String msg, Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        answer.put("result", result);
        return text(200, "application/json; charset=utf-8", new Gson().toJson(answer));
    }

    /** That envelope holding {@code data}: {status, msg, result: {data}}. */
    static Response answer(String status, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", data);
        return envelope(status, msg, result);
    }

    public static Response text(int code, String type, String body) {
        return new Response(code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        respond(exchange, request -> {
            synchronized (this) {
                hits.add(request.method + " " + request.host + request.uri);
                Route route = routes.get(request.path);
                return route == null ? text(404, "text/plain; charset=utf-8", "not found") : route.answer(request);
            }
        });
    }

    /** Reads the exchange into a Request, sends what {@code handler} answers (a failure as a 500) and closes it. */
    static void respond(HttpExchange exchange, Route handler) throws IOException {
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            request.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            request.path = exchange.getRequestURI().getPath();
            request.uri = exchange.getRequestURI().toString();
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = request.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(request.body, request.params);
            }
            send(exchange, handler.answer(request));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, text(500, "text/plain; charset=utf-8", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }
}

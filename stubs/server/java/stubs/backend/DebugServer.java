/*
 * Stands in for the app's debug server, which can't be had here: service.example, the host that
 * GlobalConfig's debug urls and TestActivity's address probe name, over https (443) on 127.0.0.4,
 * where stubs/hosts points it. It also answers, on http 8081, the fixed debug address that
 * TestActivity probes last: a test reaches it only through the JVM's http proxy setting
 * (proxyFor), so no request goes to that address itself. Each request received is recorded.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class DebugServer extends StandInServer {

    /** The address service.example resolves to (stubs/hosts). */
    public static final String IP = "127.0.0.4";
    /** The port of the http side, the one the fixed debug address names. */
    public static final int HTTP_PORT = 8081;


    private DebugServer() {
    }

    /** Starts the stand-in on 127.0.0.4: https 443 (service.example) and http 8081. */
    public static DebugServer start() throws IOException {
        DebugServer debug = new DebugServer();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(IP), HTTP_PORT), 0);
        HttpServer https = Tls.httpsServer(IP, 443);
        debug.listen(debug::handle, http, https);
        return debug;
    }

    /**
     * Sends plain-http requests for hosts other than this machine's and the *.example ones to this
     * server as their proxy (the JVM's http.proxyHost setting, which OkHttp's default proxy
     * selector reads), so a fixed address the code names is answered here; {@code on} false
     * clears the setting.
     */
    public static void proxyFor(boolean on) {
        if (on) {
            System.setProperty("http.proxyHost", IP);
            System.setProperty("http.proxyPort", String.valueOf(HTTP_PORT));
            System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]|*.example");
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // a proxied request names its host in the request line; a direct one in Host
            java.net.URI uri = exchange.getRequestURI();
            String target = uri.getScheme() != null
                    ? uri.getHost() + ":" + uri.getPort() + uri.getRawPath()
                    : exchange.getRequestHeaders().getFirst("Host") + uri;
            synchronized (this) {
                hits.add(exchange.getRequestMethod() + " " + target);
            }
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}

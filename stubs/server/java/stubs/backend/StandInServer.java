/*
 * Part of the server stand-ins (ModuleServer, VideoServer, DebugServer): what they share, the
 * servers each listens on, stopped together, and the requests each has received.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

public abstract class StandInServer {

    private final List<HttpServer> servers = new ArrayList<>();
    /** Every request received, oldest first, as the stand-in writes it down (under its lock). */
    protected final List<String> hits = new ArrayList<>();

    /** Serves every path of {@code started} with {@code handler} and starts them. */
    void listen(HttpHandler handler, HttpServer... started) {
        for (HttpServer server : started) {
            server.createContext("/", handler);
            server.start();
            servers.add(server);
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    public synchronized List<String> hits() {
        return new ArrayList<>(hits);
    }
}

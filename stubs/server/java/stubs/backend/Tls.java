/*
 * Part of the server stand-ins: the TLS side of the https hosts the code names (*.example).
 * stubs/tls/example-hosts.p12 holds one self-signed key for those names; the servers present it,
 * and the tests trust it through -Djavax.net.ssl.trustStore (the pom's surefire argLine).
 */
package stubs.backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

public final class Tls {

    private Tls() {
    }

    /** An https server on {@code ip:port} (e.g. "127.0.0.1", 443) presenting the hosts' key. */
    public static HttpsServer httpsServer(String ip, int port) throws IOException {
        String store = System.getProperty("javax.net.ssl.trustStore", "stubs/tls/example-hosts.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stand-in").toCharArray();
        try (InputStream in = new FileInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(factory.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ip), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context));
            return server;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}

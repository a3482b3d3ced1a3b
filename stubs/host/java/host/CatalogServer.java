// A stand-in for the app catalog server (catalog.example), serving stubs/catalog over HTTPS on 127.0.0.1:443.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CatalogServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 443;
    public static final String DATA_DIR = "stubs/catalog";
    public static final String KEYSTORE_PASSWORD = "catalog";
    private static final String LIST_PATH = "/ivideo/ApplictionList.php";
    private static final String ICONS_PATH = "/ivideo/icons/";
    private static final String STARTED_PROPERTY = "host.CatalogServer.started";

    private CatalogServer() {
    }

    public static synchronized void start() {
        // A system property, not a field, so that each Robolectric sandbox sees the one server.
        if (Boolean.getBoolean(STARTED_PROPERTY)) {
            return;
        }
        try {
            HttpsServer s = HttpsServer.create(new InetSocketAddress(HOST, PORT), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.createContext("/", new CatalogHandler());
            s.setExecutor(Executors.newCachedThreadPool(new DaemonThreadFactory()));
            Thread starter = new DaemonThreadFactory().newThread(new StartTask(s));
            starter.start();
            starter.join();
            System.setProperty(STARTED_PROPERTY, "true");
        } catch (Exception e) {
            throw new IllegalStateException("catalog server could not start on " + HOST + ":" + PORT, e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(new File(DATA_DIR, "catalog.p12"));
        try {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static final class CatalogHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                if (LIST_PATH.equals(path)) {
                    sendFile(exchange, new File(DATA_DIR, "apps.json"), "application/json");
                } else if (path.startsWith(ICONS_PATH)) {
                    sendFile(exchange, new File(new File(DATA_DIR, "icons"), path.substring(ICONS_PATH.length())), "image/png");
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } finally {
                exchange.close();
            }
        }

        private static void sendFile(HttpExchange exchange, File file, String contentType) throws IOException {
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            send(exchange, 200, contentType, Files.readAllBytes(file.toPath()));
        }

        private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
        }
    }

    static final class StartTask implements Runnable {
        private final HttpsServer server;

        StartTask(HttpsServer server) {
            this.server = server;
        }

        @Override
        public void run() {
            server.start();
        }
    }

    static final class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "catalog-server");
            t.setDaemon(true);
            return t;
        }
    }
}

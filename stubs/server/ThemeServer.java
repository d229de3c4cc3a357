// Server stand-in, test code: stands in for the app's three hosts, the theme list with its preview
// images, the pingback GET and the pingback form relay. The app reaches it through the JVM's proxy
// setting (http.proxyHost, http.proxyPort), so requests arrive with the full URL and are matched by
// path. Its data are stubs/server/themes.json and stubs/server/res/.
package theme.typany.com.themepkg;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ThemeServer {
    private static final Path DATA = Paths.get("stubs", "server");

    /** One pingback request as it arrived: query and form fields together. */
    public static final class Request {
        public final String method;
        public final String url;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final String cookie;

        Request(String method, String url, String cookie) {
            this.method = method;
            this.url = url;
            this.cookie = cookie;
        }

        @Override
        public String toString() {
            return method + " " + url + (method.equals("POST") ? " form=" + fields : "") + " S-COOKIE=" + cookie;
        }
    }

    /** The pingback requests received, oldest first. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** A path answered with 500, to fail that endpoint. */
    public volatile String failing = "";
    private final HttpServer server;

    public ThemeServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Points the JVM's proxy setting at this server. */
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        byte[] body = new byte[0];
        if (path.equals(failing)) {
            status = 500;
        } else if (path.equals("/api/themes")) {
            status = 200;
            body = Files.readAllBytes(DATA.resolve("themes.json"));
        } else if (path.startsWith("/res/") && Files.isRegularFile(DATA.resolve(path.substring(1)))) {
            status = 200;
            body = Files.readAllBytes(DATA.resolve(path.substring(1)));
        } else if (path.equals("/api/pingback") || path.equals("/q")) {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders().getFirst("S-COOKIE"));
            String query = exchange.getRequestURI().getRawQuery();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            System.out.println("[server] " + request);
            requests.add(request);
            status = 200;
            body = "ok".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}

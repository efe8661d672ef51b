// Backend stand-in: the app's backend, a small JDK HTTP server on loopback answering from stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Server {
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final Store store = new Store();
    private final HttpServer http;
    private final String url;

    private Server(int port) throws IOException {
        Accounts.register(routes, store);
        Catalogue.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server with fresh data; port 0 picks a free port. */
    public static synchronized Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return url;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Every request received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            decode(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), params);
            }
            Request r = new Request(ex.getRequestMethod(), path, params, url);
            received.add(r);
            if (path.startsWith("/media/") || path.startsWith("/page/")) {
                Media.serve(ex, path);
                return;
            }
            Endpoint e = routes.get(path);
            int status = 200;
            String json;
            if (e == null) {
                status = 404;
                json = "{\"error\":\"404\",\"message\":\"Not found: " + path.replace("\"", "") + "\"}";
            } else {
                try {
                    synchronized (store) {
                        json = e.handle(r);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    status = 500;
                    json = "{\"error\":\"500\",\"message\":\"Server error\"}";
                }
            }
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Form/query decoding as real servers do it: '+' is a space. */
    private static void decode(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(unescape(k), unescape(v));
        }
    }

    private static String unescape(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public static void main(String[] a) {
        System.setProperty("java.awt.headless", "true");
        Server s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("Stand-in server at " + s.url());
    }
}

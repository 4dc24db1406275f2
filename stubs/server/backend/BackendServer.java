package backend;

import com.quanozo.menglib.util.GsonHolder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP backend (not available here): a small server on this machine that serves the endpoints
 * the app calls, computing each reply from the request and the in-memory {@link Backend} state. Errors are answered as
 * {"code","message"} with an HTTP status, as the app reads them.
 */
public class BackendServer {

    /** Thrown by an endpoint to answer an error. */
    public static class ApiError extends RuntimeException {
        final int status;
        final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request as an endpoint sees it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;
        public final String session;
        /** The client's User-Agent: "ANDROID,<versionName>". */
        public final String userAgent;
        final Matcher matcher;

        Request(String method, String path, Map<String, String> query, byte[] body, String session, String userAgent,
                Matcher matcher) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.session = session;
            this.userAgent = userAgent;
            this.matcher = matcher;
        }

        public long id(int group) {
            return Long.parseLong(matcher.group(group));
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public <T> T json(Class<T> type) {
            return GsonHolder.fromJson(text(), type);
        }

        public int intParam(String name, int defaultValue) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }

        public Long longParam(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : Long.valueOf(value);
        }
    }

    public interface Endpoint {
        Object handle(Request request) throws IOException;
    }

    /** A reply that sets the session cookie. */
    public static class WithSession {
        final Object body;
        final String session;

        public WithSession(Object body, String session) {
            this.body = body;
            this.session = session;
        }
    }

    /** A reply of raw bytes with its content type. */
    public static class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Endpoint endpoint;

        Route(String method, String pattern, Endpoint endpoint) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.endpoint = endpoint;
        }
    }

    private final HttpServer server;
    private final Backend backend;
    private final List<Route> routes = new ArrayList<Route>();
    /** "METHOD path?query" of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public BackendServer(int port, Backend backend) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        this.backend = backend;
        backend.register(this);
    }

    public void route(String method, String pattern, Endpoint endpoint) {
        routes.add(new Route(method, pattern, endpoint));
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        int status = 200;
        Object reply;
        String session = null;
        try {
            Request request = null;
            Route found = null;
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (route.method.equals(method) && matcher.matches()) {
                    found = route;
                    request = new Request(method, path, parseQuery(rawQuery), readAll(exchange.getRequestBody()),
                            sessionOf(exchange), exchange.getRequestHeaders().getFirst("User-Agent"), matcher);
                    break;
                }
            }
            if (found == null) {
                throw new ApiError(404, "404", "没有这个接口");
            }
            synchronized (backend) {
                reply = found.endpoint.handle(request);
            }
            if (reply instanceof WithSession) {
                session = ((WithSession) reply).session;
                reply = ((WithSession) reply).body;
            }
        } catch (ApiError e) {
            status = e.status;
            Map<String, String> error = new HashMap<String, String>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            reply = error;
        } catch (RuntimeException e) {
            status = 400;
            Map<String, String> error = new HashMap<String, String>();
            error.put("code", "400");
            error.put("message", "请求有误");
            reply = error;
        }
        byte[] bytes;
        String contentType = "application/json;charset=utf-8";
        if (reply instanceof Raw) {
            bytes = ((Raw) reply).bytes;
            contentType = ((Raw) reply).contentType;
        } else {
            bytes = GsonHolder.toJson(reply == null ? Collections.emptyMap() : reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (session != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String sessionOf(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("SESSION")) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                String[] pair = part.split("=", 2);
                query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

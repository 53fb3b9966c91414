package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the maker's back end (remote config, update check, OAID certificate, log credentials,
 * the ad exchange): a small HTTP server on 127.0.0.1. {@link #start()} points the setting {@value #URL_PROPERTY}
 * at it; the HTTP clients read that setting where the code's own address is empty. Each route answers what its
 * caller reads, built from the request; the first route that answers wins.
 */
public final class BackendServer {
    public static final String URL_PROPERTY = "backend.url";

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String method, String path, String query, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.body = body;
            this.headers = headers;
        }
    }

    /** One answer: status, content type and body bytes. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(String json) {
            return new Answer(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A part of the back end: answers the requests it knows, null for the others. */
    public interface Route {
        Answer answer(Request request) throws Exception;
    }

    private static BackendServer running;

    private final HttpServer server;
    private final List<Route> routes = Arrays.asList(new UtilsRoutes(), new ScreenRoutes(), new AdxRoutes());

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process and points the setting at it; returns its base URL. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(URL_PROPERTY, baseUrl());
        }
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()), exchange.getRequestHeaders());
            answer = null;
            for (Route route : routes) {
                answer = route.answer(request);
                if (answer != null) {
                    break;
                }
            }
            if (answer == null) {
                answer = new Answer(404, "text/plain", "no route".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            answer = new Answer(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }
}

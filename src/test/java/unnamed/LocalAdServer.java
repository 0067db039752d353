package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** The ad services' servers on 127.0.0.1 for tests and the example: answers each request from what it got, and keeps what it got. */
public class LocalAdServer {
    /**
     * A copy-on-write list because requests are recorded on the server's own thread while tests
     * read the list.
     */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalAdServer() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back; backlog 0 takes the
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Answers requests under {@code path} with handler(request body) as JSON, or 504 where it gives null. */
    public LocalAdServer on(String path, Function<String, String> handler) {
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The body is added only when non-empty, so a request without one is kept as just
            // method and URI, e.g. "GET /path?x=1".
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            String answer = handler.apply(body);
            reply(exchange, answer == null ? 504 : 200, answer == null ? "" : answer);
        });
        return this;
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // A length of -1 tells HttpServer no body follows, which is what the empty 504 reply
        // sends.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}

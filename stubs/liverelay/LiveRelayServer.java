// Stand-in for the live relay: close calls over HTTP, kept per channel.
package liverelay;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public final class LiveRelayServer {
    private static final List<String> CLOSE_CALL_FIELDS = List.of("uuid", "name", "minutes");
    private final Map<String, List<JsonObject>> feeds = new ConcurrentHashMap<>();
    private final HttpServer http;

    private LiveRelayServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static LiveRelayServer start() {
        try {
            return new LiveRelayServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public String base() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public List<JsonObject> feed(String channel) { return List.copyOf(feeds.getOrDefault(channel, List.of())); }
    public void stop() { http.stop(0); }
    // POST /<channel>/close-call: 400 unless the body is an object with every field.
    private void handle(HttpExchange exchange) throws IOException {
        JsonElement json = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject call = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(), reply = new JsonObject();
        boolean ok = CLOSE_CALL_FIELDS.stream().allMatch(f -> call.has(f) && !call.get(f).isJsonNull());
        if (ok) {
            feeds.computeIfAbsent(exchange.getRequestURI().getPath().split("/")[1], c -> new CopyOnWriteArrayList<>()).add(call);
            reply.addProperty("notified", true);
        } else reply.addProperty("error", "a close call needs " + CLOSE_CALL_FIELDS);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(ok ? 200 : 400, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

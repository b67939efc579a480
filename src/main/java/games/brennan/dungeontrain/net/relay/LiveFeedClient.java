package games.brennan.dungeontrain.net.relay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import games.brennan.dungeontrain.config.DungeonTrainCommonConfig;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/** Posts to the live relay, which feeds a channel's stream overlay. */
public final class LiveFeedClient {

    /** A relay channel; its path below the relay URL is its lower-case name. */
    public enum Channel { LIVE }

    /** A reply: its status, and its body when that is a JSON object (else null). */
    public record Result(int status, JsonObject body) {
        public boolean ok() {
            // Only 2xx counts as success; a redirect or an error is not ok.
            return status >= 200 && status < 300;
        }
    }

    /** Short timeouts: a close call is stale within minutes, and nothing waits on the reply. */
    private static final Duration TIMEOUT = Duration.ofSeconds(10);
    /**
     * One shared client; this timeout covers only connecting, while the request timeout below
     * covers the reply.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

    private LiveFeedClient() {}

    /** The channel's base URL, below the configured relay. */
    public static String viewerBase(Channel channel) {
        // Example: the LIVE channel is the relay URL followed by "/live".
        return DungeonTrainCommonConfig.LIVE_RELAY_URL.get() + "/" + channel.name().toLowerCase(Locale.ROOT);
    }

    /** Tell the channel that {@code name} is about {@code minutes} from an advancement. */
    public static CompletableFuture<Result> closeCall(String base, UUID uuid, String name, int minutes) {
        JsonObject json = new JsonObject();
        // The relay reads these three fields; name and minutes are what the overlay shows.
        json.addProperty("uuid", uuid.toString());
        json.addProperty("name", name);
        json.addProperty("minutes", minutes);
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + "/close-call"))
                .timeout(TIMEOUT)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json.toString()))
                .build();
        // A timeout or refused connection completes the future exceptionally rather than as a
        // Result, so callers must handle both.
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> new Result(response.statusCode(), object(response.body())));
    }

    private static JsonObject object(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            // A JSON array or plain value is not an object, so it also gives null.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            // A relay behind a proxy may answer with an HTML error page; that is not a reply.
            return null;
        }
    }
}

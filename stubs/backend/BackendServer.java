package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the video backend, which can't be had here: serves the endpoints DataManager calls
 * on loopback, at the port of the app's server_url setting, answering from catalogue.json.
 * Run from the project's root: mvn -q exec:java -Dexec.mainClass=backend.BackendServer
 */
public class BackendServer {

    private static final Gson GSON = new Gson();

    private final JsonObject catalogue;

    BackendServer(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    public static void main(String[] args) throws IOException {
        String strings = Files.readString(Path.of("src/main/res/values/strings.xml"));
        Matcher url = Pattern.compile("name=\"server_url\"[^>]*>http://[^:/]+:(\\d+)/").matcher(strings);
        if (!url.find()) {
            throw new IllegalStateException("server_url has no port");
        }
        int port = Integer.parseInt(url.group(1));
        JsonObject catalogue = GSON.fromJson(Files.readString(Path.of("stubs/backend/catalogue.json")), JsonObject.class);
        BackendServer backend = new BackendServer(catalogue);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.serve(server, "/vod/types", backend::types);
        backend.serve(server, "/vod/filter", query -> catalogue.get("filters"));
        backend.serve(server, "/vod/recommend", backend::recommend);
        backend.serve(server, "/app/update", backend::latestVersion);
        backend.serve(server, "/user/expire", backend::daysLeft);
        backend.serve(server, "/live/tree", backend::channelTree);
        server.start();
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port);
    }

    /**
     * Answers {"data": ...}, or 404 with a message when the handler finds nothing.
     */
    private void serve(HttpServer server, String path, Function<Map<String, String>, JsonElement> handler) {
        server.createContext(path, exchange -> {
            Map<String, String> query = parseQuery(exchange);
            System.out.println(exchange.getRequestURI());
            JsonElement data = exact(exchange, path) ? handler.apply(query) : null;
            JsonObject body = new JsonObject();
            if (data != null) {
                body.add("data", data);
            } else {
                body.addProperty("message", "nothing at " + exchange.getRequestURI());
            }
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(data != null ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    // A context also matches longer paths, which this backend doesn't serve
    private static boolean exact(HttpExchange exchange, String path) {
        return exchange.getRequestURI().getPath().equals(path);
    }

    private static Map<String, String> parseQuery(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /**
     * The types whose id comes after lastId.
     */
    JsonElement types(Map<String, String> query) {
        int lastId = Integer.parseInt(query.getOrDefault("lastId", "0"));
        JsonArray types = new JsonArray();
        for (JsonElement type : catalogue.getAsJsonArray("types")) {
            if (type.getAsJsonObject().get("id").getAsInt() > lastId) {
                types.add(type);
            }
        }
        return types;
    }

    JsonElement recommend(Map<String, String> query) {
        JsonArray vods = new JsonArray();
        for (JsonElement vod : catalogue.getAsJsonArray("vods")) {
            if (vod.getAsJsonObject().get("recommend").getAsBoolean()) {
                vods.add(vod);
            }
        }
        return vods;
    }

    /**
     * The version with the highest versionCode.
     */
    JsonElement latestVersion(Map<String, String> query) {
        JsonObject latest = null;
        for (JsonElement version : catalogue.getAsJsonArray("versions")) {
            if (latest == null || version.getAsJsonObject().get("versionCode").getAsInt()
                    > latest.get("versionCode").getAsInt()) {
                latest = version.getAsJsonObject();
            }
        }
        return latest;
    }

    /**
     * Days from today to the expiry date of the account with this MAC, none once it has passed.
     */
    JsonElement daysLeft(Map<String, String> query) {
        String mac = query.getOrDefault("mac", "");
        for (JsonElement element : catalogue.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("mac").getAsString().equalsIgnoreCase(mac)) {
                LocalDate expires = LocalDate.parse(account.get("expires").getAsString());
                return GSON.toJsonTree(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), expires)));
            }
        }
        return null;
    }

    /**
     * The channels grouped under their group's name.
     */
    JsonElement channelTree(Map<String, String> query) {
        JsonObject tree = new JsonObject();
        for (JsonElement element : catalogue.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject().deepCopy();
            String group = channel.remove("group").getAsString();
            if (!tree.has(group)) {
                tree.add(group, new JsonArray());
            }
            tree.getAsJsonArray(group).add(channel);
        }
        return tree;
    }
}

/*
 * Stand-in for the app's news and events HTTP API (AppConfig.BASE_API_URL), which cannot be
 * reached here. A small local server that answers, from api-data.json, the lists, details and
 * search that ApiInterface asks for, computing each answer from the request's parameters.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiStandIn {

    static final String PREFIX = "/api/v1/";
    static final Map<String, Integer> TYPES = new HashMap<>();
    static final Map<String, String> FILTERS = new HashMap<>();
    static final List<String> TEXT_LANGS = java.util.Arrays.asList("en", "el", "ru");

    static {
        TYPES.put("article", 1);
        TYPES.put("pageinfo", 2);
        TYPES.put("news", 3);
        TYPES.put("event", 4);
        FILTERS.put("article", "recid2");
        FILTERS.put("news", "catid");
        FILTERS.put("event", "activeid");
    }

    final HttpServer server;
    final JsonObject data;

    ApiStandIn(int port) throws IOException {
        data = new Gson().fromJson(new InputStreamReader(
                ApiStandIn.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** Starts on the given port, 0 for a free one. */
    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    /** The base URL to hand to the app (the galtelor.api.url property). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String lang = query.getOrDefault("lang", "en");
        JsonElement answer;
        if (path.equals("search")) {
            answer = search(query, lang);
        } else if (!TYPES.containsKey(path)) {
            answer = null;
        } else if (query.containsKey("id") || query.containsKey("link")) {
            answer = detail(path, query, lang);
        } else {
            answer = list(path, query, lang);
        }
        byte[] body = answer == null ? "{}".getBytes(StandardCharsets.UTF_8) : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A key sent twice (the fixed "what=" of the path and the app's own) keeps its non-empty value.
     */
    static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!value.isEmpty() || !query.containsKey(key)) {
                query.put(key, value);
            }
        }
        return query;
    }

    static int intParam(Map<String, String> query, String key, int fallback) {
        try {
            return Integer.parseInt(query.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    List<JsonObject> items(String kind) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("kind").getAsString().equals(kind)) {
                result.add(item.getAsJsonObject());
            }
        }
        return result;
    }

    static JsonArray page(List<JsonObject> all, Map<String, String> query) {
        int pageSize = intParam(query, "pageSize", 12);
        int page = intParam(query, "page", 1);
        JsonArray result = new JsonArray();
        for (int i = Math.max(page - 1, 0) * pageSize; i < all.size() && i < page * pageSize; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    JsonArray list(String kind, Map<String, String> query, String lang) {
        int catId = intParam(query, FILTERS.getOrDefault(kind, "catid"), 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items(kind)) {
            if (catId == 0 || item.get("cat").getAsInt() == catId) {
                found.add(shortItem(item, lang));
            }
        }
        return page(found, query);
    }

    JsonObject detail(String kind, Map<String, String> query, String lang) {
        String link = query.get("link");
        int id = intParam(query, "id", -1);
        for (JsonObject item : items(kind)) {
            boolean match = link != null ? link.endsWith("/" + item.get("slug").getAsString()) : item.get("id").getAsInt() == id;
            if (match) {
                return fullItem(item, lang);
            }
        }
        return null;
    }

    JsonObject search(Map<String, String> query, String lang) {
        String what = query.getOrDefault("what", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!what.isEmpty() && (text(item, "title", lang).toLowerCase(Locale.ROOT).contains(what)
                    || text(item, "intro", lang).toLowerCase(Locale.ROOT).contains(what))) {
                found.add(shortItem(item, lang));
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", page(found, query));
        result.addProperty("totalItems", found.size());
        return result;
    }

    static String text(JsonObject item, String field, String lang) {
        JsonObject texts = item.getAsJsonObject(field);
        return texts.get(texts.has(lang) ? lang : "en").getAsString();
    }

    JsonObject shortItem(JsonObject item, String lang) {
        String kind = item.get("kind").getAsString();
        String slug = item.get("slug").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("id", item.get("id").getAsInt());
        result.addProperty("type", TYPES.get(kind));
        result.addProperty("title", text(item, "title", lang));
        result.addProperty("intro", text(item, "intro", lang));
        result.addProperty("img", "/images/180/" + slug + ".jpg");
        result.addProperty("imgB", "/images/360/" + slug + ".jpg");
        result.addProperty("img90", "/images/180/" + slug + ".jpg");
        result.addProperty("catTitle", data.getAsJsonObject("categories").getAsJsonObject(kind)
                .getAsJsonObject(item.get("cat").getAsString()).get(TEXT_LANGS.contains(lang) ? lang : "en").getAsString());
        result.addProperty("placeTitle", "");
        result.addProperty("link", "/" + (kind.equals("event") ? "events" : kind) + "/" + slug);
        result.addProperty("hRes", 0);
        for (String field : new String[]{"date", "dateStart", "dateFinish"}) {
            if (item.has(field)) {
                result.addProperty(field, item.get(field).getAsString());
            }
        }
        if (kind.equals("event")) {
            result.addProperty("active", 1);
        }
        return result;
    }

    JsonObject fullItem(JsonObject item, String lang) {
        JsonObject result = shortItem(item, lang);
        String content = text(item, "content", lang);
        result.addProperty("content", content);
        result.addProperty("content1", "");
        result.addProperty("content2", "");
        result.addProperty("width", 800);
        result.addProperty("height", 600);
        result.addProperty("catId", item.get("cat").getAsInt());
        JsonObject photo = new JsonObject();
        photo.addProperty("id", 1);
        photo.addProperty("title", result.get("title").getAsString());
        photo.addProperty("img50", "/images/50/" + item.get("slug").getAsString() + ".jpg");
        photo.addProperty("img100", "/images/100/" + item.get("slug").getAsString() + ".jpg");
        photo.addProperty("w", 800);
        photo.addProperty("h", 600);
        JsonArray photos = new JsonArray();
        photos.add(photo);
        boolean pageInfo = item.get("kind").getAsString().equals("pageinfo");
        result.add(pageInfo ? "Photos" : "photos", photos);
        result.addProperty(pageInfo ? "TotalPhotos" : "totalPhotos", photos.size());
        return result;
    }

    /** Runs the stand-in on its own: java standin.ApiStandIn [port]. */
    public static void main(String[] args) throws IOException {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.getUrl());
    }
}

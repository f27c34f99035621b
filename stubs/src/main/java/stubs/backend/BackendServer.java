/*
 * Serves the app's HTTP calls on the loopback address from JSON resources under /backend, routing
 * each request by its path and method in one synchronized handler. For datastore texts and
 * settings, the country is taken from the path; for offers and favourites it comes from the
 * X-Country-Id and X-Language-Id headers, and language-keyed objects are reduced to one language.
 * Posted users, referrers and notification clicks are kept in memory and read through copying
 * getters. Errors become JSON answers with status 400, 404, 405 or 500. "{base}" in every JSON
 * answer is replaced with the current base URL, so start must run before requests arrive.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A stand-in for the app's backend, which is not available here: a small HTTP server on 127.0.0.1 that answers every call
 * of the app by its path (countries, determine country, texts, settings, referrer, user, loan types, offers, favourites,
 * notification clicks, images) from the JSON files in resources/backend/. Country and language of the offers come from
 * the headers X-Country-Id / X-Language-Id; "{base}" in the data becomes the server's base URL.
 */
public final class BackendServer {

    private static final Pattern DATASTORE = Pattern.compile("/api/product\\.example-([^/]+)/(dynamic-texts|settings)");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonArray countries = load("countries.json").getAsJsonArray();
    private final JsonObject texts = load("texts.json").getAsJsonObject();
    private final JsonObject settings = load("settings.json").getAsJsonObject();
    private final JsonObject loanTypes = load("loantypes.json").getAsJsonObject();
    private final JsonObject offers = load("offers.json").getAsJsonObject();

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, String>> clicks = new ArrayList<>();
    private final List<Map<String, String>> referrers = new ArrayList<>();
    private String determinedCountry;
    private volatile HttpServer server;
    private volatile String baseUrl;

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The country code the determine-country call answers; null = the first country. */
    public synchronized void setDeterminedCountry(String code) {
        determinedCountry = code;
    }

    /** Posted devices by app_instance_id. */
    public synchronized Map<String, Map<String, Object>> getUsers() {
        Map<String, Map<String, Object>> copy = new LinkedHashMap<>();
        users.forEach((id, device) -> copy.put(id, Collections.unmodifiableMap(new LinkedHashMap<>(device))));
        return Collections.unmodifiableMap(copy);
    }

    /** Posted notification clicks, their form fields. */
    public synchronized List<Map<String, String>> getClicks() {
        return List.copyOf(clicks);
    }

    /** Posted install referrers, their form fields. */
    public synchronized List<Map<String, String>> getReferrers() {
        return List.copyOf(referrers);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        if (args.length > 1) {
            backend.setDeterminedCountry(args[1]);
        }
        System.out.println(backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                expect(method, "GET");
                send(exchange, 200, "image/png", png(path.hashCode()));
                return;
            }
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            Object answer;
            Matcher datastore = DATASTORE.matcher(path);
            if (datastore.matches()) {
                expect(method, "GET");
                JsonObject country = country(datastore.group(1));
                if (country == null) {
                    throw new HttpError(404, "unknown country " + datastore.group(1));
                }
                answer = datastore.group(2).equals("settings") ? settings.get(id(country)) : texts(country);
            } else if (path.equals("/api/countries")) {
                expect(method, "GET");
                answer = Map.of("countries", countries);
            } else if (path.equals("/api/determine-country")) {
                expect(method, "GET");
                String code = determinedCountry != null ? determinedCountry : id(countries.get(0).getAsJsonObject());
                answer = Map.of("country_code", code.toUpperCase(Locale.ROOT));
            } else if (path.equals("/api/referrer")) {
                expect(method, "POST");
                referrers.add(Map.copyOf(required(body(exchange), "app_instance_id")));
                answer = Map.of("status", "ok");
            } else if (path.equals("/api/notification-clicks")) {
                expect(method, "POST");
                clicks.add(Map.copyOf(required(body(exchange), "app_instance_id")));
                answer = Map.of("status", "ok");
            } else if (path.equals("/api/user") && method.equals("POST")) {
                answer = postUser(required(body(exchange), "app_instance_id"));
            } else if (path.equals("/api/user")) {
                expect(method, "GET");
                Map<String, Object> device = users.get(required(query, "app_instance_id").get("app_instance_id"));
                if (device == null) {
                    throw new HttpError(404, "unknown app_instance_id");
                }
                answer = userAnswer(device);
            } else if (path.equals("/api/loantypes")) {
                expect(method, "GET");
                answer = Map.of("loantypes", loanTypes());
            } else if (path.equals("/api/offers")) {
                expect(method, "GET");
                answer = Map.of("offers", offers(exchange, query));
            } else if (path.equals("/api/offers/favourites")) {
                expect(method, "GET");
                answer = Map.of("offers", favourites(exchange, required(query, "favourites").get("favourites")));
            } else {
                throw new HttpError(404, "no such path " + path);
            }
            send(exchange, 200, GSON.toJson(answer).replace("{base}", baseUrl));
        } catch (HttpError e) {
            send(exchange, e.status, GSON.toJson(Map.of("error", e.getMessage())));
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException | JsonParseException e) {
            send(exchange, 400, GSON.toJson(Map.of("error", String.valueOf(e))));
        } catch (RuntimeException e) {
            send(exchange, 500, GSON.toJson(Map.of("error", String.valueOf(e))));
        }
    }

    /** Keeps the device's posted fields; unsent fields keep their value. */
    private Object postUser(Map<String, String> fields) {
        Map<String, Object> changes = new LinkedHashMap<>();
        for (String key : List.of("fcm_token", "email", "phone")) {
            if (fields.containsKey(key)) {
                changes.put(key, fields.get(key));
            }
        }
        for (String key : List.of("can_see_notifications", "email_news_subscription_enabled", "phone_news_subscription_enabled")) {
            if (fields.containsKey(key)) {
                String value = fields.get(key);
                if (!value.equals("true") && !value.equals("false")) {
                    throw new HttpError(400, key + " must be true or false");
                }
                changes.put(key, Boolean.valueOf(value));
            }
        }
        Map<String, Object> device = users.computeIfAbsent(fields.get("app_instance_id"), id -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("app_instance_id", id);
            d.put("fcm_token", "");
            d.put("can_see_notifications", false);
            d.put("email", null);
            d.put("phone", null);
            d.put("email_news_subscription_enabled", false);
            d.put("phone_news_subscription_enabled", false);
            return d;
        });
        device.putAll(changes);
        return userAnswer(device);
    }

    private static Object userAnswer(Map<String, Object> device) {
        return Map.of("user", Map.of("devices", List.of(device)));
    }

    private JsonObject texts(JsonObject country) {
        JsonObject byLanguage = new JsonObject();
        for (String language : languages(country)) {
            byLanguage.add(language, texts.get(language));
        }
        JsonObject answer = new JsonObject();
        answer.add("dynamic_texts", byLanguage);
        return answer;
    }

    /** The loan types of every country in each of its languages. */
    private JsonArray loanTypes() {
        JsonArray all = new JsonArray();
        for (JsonElement country : countries) {
            for (String language : languages(country.getAsJsonObject())) {
                JsonObject entry = new JsonObject();
                entry.addProperty("country_id", id(country.getAsJsonObject()));
                entry.addProperty("language_id", language);
                entry.add("types", localize(loanTypes.get(id(country.getAsJsonObject())), language));
                all.add(entry);
            }
        }
        return all;
    }

    /** The offers of the header's country, filtered by type, amount, age and receiving times. */
    private JsonArray offers(HttpExchange exchange, Map<String, String> query) {
        JsonObject country = headerCountry(exchange);
        String type = query.get("offers_list_type_id");
        Double amount = number(query.get("filter[amount.in_between]"));
        Double age = number(query.get("filter[age.in_between]"));
        Set<Integer> times = new HashSet<>();
        String timeList = query.get("filter[receiving_time.in]");
        if (timeList != null) {
            for (String time : timeList.split(",")) {
                if (!time.isBlank()) {
                    times.add(Integer.parseInt(time.trim()));
                }
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : offers.getAsJsonArray(id(country))) {
            JsonObject offer = element.getAsJsonObject();
            if ((type == null || offer.getAsJsonArray("offers_list_type_ids").contains(new JsonPrimitive(type)))
                    && (amount == null || (offer.get("min_amount").getAsDouble() <= amount && amount <= offer.get("max_amount").getAsDouble()))
                    && (age == null || (offer.get("min_years").getAsDouble() <= age && age <= offer.get("max_years").getAsDouble()))
                    && (times.isEmpty() || times.contains(offer.get("receiving_time").getAsInt()))) {
                answer.add(localize(offer, language(exchange, country)));
            }
        }
        return answer;
    }

    /** The header country's offers named by the favourites [{"loantype","offer_id"}], in their order. */
    private JsonArray favourites(HttpExchange exchange, String favourites) {
        JsonObject country = headerCountry(exchange);
        JsonArray answer = new JsonArray();
        for (JsonElement reference : JsonParser.parseString(favourites).getAsJsonArray()) {
            JsonElement offerId = reference.getAsJsonObject().get("offer_id");
            if (offerId == null) {
                throw new HttpError(400, "favourite without offer_id");
            }
            for (JsonElement offer : offers.getAsJsonArray(id(country))) {
                if (offer.getAsJsonObject().get("id").getAsString().equals(offerId.getAsString())) {
                    answer.add(localize(offer, language(exchange, country)));
                }
            }
        }
        return answer;
    }

    private JsonObject headerCountry(HttpExchange exchange) {
        String id = exchange.getRequestHeaders().getFirst("X-Country-Id");
        JsonObject country = id == null ? countries.get(0).getAsJsonObject() : country(id);
        if (country == null) {
            throw new HttpError(400, "unknown X-Country-Id " + id);
        }
        return country;
    }

    /** X-Language-Id (default "en") when the country has it, else the country's first language. */
    private static String language(HttpExchange exchange, JsonObject country) {
        String language = exchange.getRequestHeaders().getFirst("X-Language-Id");
        List<String> languages = languages(country);
        if (language == null) {
            language = "en";
        }
        return languages.contains(language) ? language : languages.get(0);
    }

    /** A copy where each object keyed only by language ids becomes its text in the language (else its first). */
    private JsonElement localize(JsonElement element, String language) {
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            element.getAsJsonArray().forEach(item -> array.add(localize(item, language)));
            return array;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject object = element.getAsJsonObject();
        if (!object.keySet().isEmpty() && texts.keySet().containsAll(object.keySet())) {
            return object.has(language) ? object.get(language) : object.entrySet().iterator().next().getValue();
        }
        JsonObject copy = new JsonObject();
        object.entrySet().forEach(entry -> copy.add(entry.getKey(), localize(entry.getValue(), language)));
        return copy;
    }

    private JsonObject country(String id) {
        for (JsonElement country : countries) {
            if (id(country.getAsJsonObject()).equals(id.toLowerCase(Locale.ROOT))) {
                return country.getAsJsonObject();
            }
        }
        return null;
    }

    private static String id(JsonObject object) {
        return object.get("id").getAsString();
    }

    private static List<String> languages(JsonObject country) {
        List<String> ids = new ArrayList<>();
        country.getAsJsonArray("languages").forEach(language -> ids.add(id(language.getAsJsonObject())));
        return ids;
    }

    private static Double number(String value) {
        return value == null ? null : Double.valueOf(value.trim());
    }

    private static void expect(String method, String expected) {
        if (!method.equals(expected)) {
            throw new HttpError(405, method + " not allowed");
        }
    }

    private static Map<String, String> required(Map<String, String> fields, String key) {
        if (fields.get(key) == null || fields.get(key).isEmpty()) {
            throw new HttpError(400, key + " missing");
        }
        return fields;
    }

    private static Map<String, String> body(HttpExchange exchange) throws IOException {
        return form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Decodes a query or a form body (application/x-www-form-urlencoded). */
    private static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static JsonElement load(String name) {
        try (InputStreamReader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        byte[] rows = new byte[16 * 49];
        for (int i = 0; i < rows.length; i++) {
            int x = i % 49;
            rows[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            deflater.write(rows);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}

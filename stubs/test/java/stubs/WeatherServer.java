/*
 * Stand-in for the weather API server (GET <base>/forecast?q=&APPID=&units=), which can't be
 * reached from here: a small HTTP server on 127.0.0.1 that the start and the tests run in-process.
 * It serves the forecasts of a data file: a JSON array of the API's forecast answers, one per
 * city ("city": name and country, "list": the entries, temperatures in Kelvin).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class WeatherServer {

    private final HttpServer server;
    private volatile JsonArray cities;

    private WeatherServer(File data) throws IOException {
        load(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/forecast", this::forecast);
        server.start();
    }

    /** Starts serving the data file on a free port of 127.0.0.1. */
    public static WeatherServer start(File data) throws IOException {
        return new WeatherServer(data);
    }

    /** The base URL that the app's Client takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves another data file from now on. */
    public void load(File data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            cities = new JsonParser().parse(reader).getAsJsonArray();
        }
    }

    private void forecast(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String key = query.get("APPID");
        if (key == null || key.trim().isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
            return;
        }
        JsonObject city = find(query.getOrDefault("q", ""));
        if (city == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
            return;
        }
        JsonObject answer = city.deepCopy();
        for (JsonElement entry : answer.getAsJsonArray("list")) {
            JsonObject main = entry.getAsJsonObject().getAsJsonObject("main");
            for (String field : new String[]{"temp", "feels_like", "temp_min", "temp_max"}) {
                if (main.has(field)) {
                    main.addProperty(field, convert(main.get(field).getAsDouble(), query.get("units")));
                }
            }
        }
        answer.addProperty("cod", "200");
        answer.addProperty("cnt", answer.getAsJsonArray("list").size());
        send(exchange, 200, answer.toString());
    }

    /* q is a city name, optionally followed by ",CC", in any case. */
    private JsonObject find(String q) {
        String[] parts = q.split(",", 2);
        for (JsonElement element : cities) {
            JsonObject city = element.getAsJsonObject().getAsJsonObject("city");
            if (city.get("name").getAsString().equalsIgnoreCase(parts[0].trim())
                    && (parts.length < 2 || city.get("country").getAsString().equalsIgnoreCase(parts[1].trim()))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static double convert(double kelvin, String units) {
        double value = "metric".equals(units) ? kelvin - 273.15
                : "imperial".equals(units) ? (kelvin - 273.15) * 9 / 5 + 32 : kelvin;
        return Math.round(value * 100) / 100.0;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

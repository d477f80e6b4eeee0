/*
 * Replacement for the video, quote and video-site servers, which can't be had here: a plain HTTP
 * server on a loopback port, answering from content.json beside it.
 * GET /video/list?sortId=&page= - a page of PAGE_SIZE rows of that category, with the total;
 * GET /say/top?type= - the quotes of that type; GET /playurl?url= - the stream of a source link.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {
    public static final int PAGE_SIZE = 10;
    private final JsonObject content;
    private final HttpServer server;

    private ContentServer(int port) throws IOException {
        content = new Gson().fromJson(new InputStreamReader(ContentServer.class.getResourceAsStream("content.json"), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/video/list", this::videoList);
        server.createContext("/say/top", this::quotes);
        server.createContext("/playurl", this::playUrl);
        server.start();
    }

    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    private void videoList(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        JsonArray rows = content.getAsJsonObject("videos").getAsJsonArray(query.get("sortId"));
        if (rows == null) {
            rows = new JsonArray();
        }
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + PAGE_SIZE; i++) {
            page.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", rows.size());
        answer.add("rows", page);
        send(exchange, 200, answer.toString());
    }

    private void quotes(HttpExchange exchange) throws IOException {
        JsonArray quotes = content.getAsJsonObject("quotes").getAsJsonArray(query(exchange).get("type"));
        JsonObject info = new JsonObject();
        info.add("data", quotes == null ? new JsonArray() : quotes);
        JsonObject data = new JsonObject();
        data.add("info", info);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        send(exchange, 200, answer.toString());
    }

    private void playUrl(HttpExchange exchange) throws IOException {
        String source = query(exchange).get("url");
        if (source == null || source.isEmpty()) {
            send(exchange, 400, "{\"msg\":\"url missing\"}");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", url() + "stream/" + source.substring(source.lastIndexOf('/') + 1) + ".mp4");
        send(exchange, 200, answer.toString());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stands in for the marketing lead service, which can't be had: a small HTTP server on 127.0.0.1 at a
// free port that hands out client-credentials tokens and keeps the token requests, the leads and the
// activities posted with one of its tokens. A test or run points the app at it with the system
// property marketo.url (see MarketoSubmitTask and OAuthApi.Endpoints).
package marketoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tokens handed out here never expire, though the lead service's own tokens lapse after the
 * expires_in seconds it reports.
 */
public final class MarketoServer {
    public final List<Map<String, String>> tokenRequests = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> leads = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> activities = Collections.synchronizedList(new ArrayList<>());
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public MarketoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/identity/oauth/token", exchange -> handle(exchange, null));
        server.createContext("/rest/v1/leads.json", exchange -> handle(exchange, leads));
        server.createContext("/rest/v1/activities/external.json", exchange -> handle(exchange, activities));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, List<JSONObject> store) throws IOException {
        try {
            if (store == null) {
                token(exchange);
            } else {
                keep(exchange, store);
            }
        } catch (JSONException e) {
            answer(exchange, 400, "{}");
        }
    }

    private void token(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        tokenRequests.add(query);
        if (!"client_credentials".equals(query.get("grant_type")) || query.get("client_id") == null || query.get("client_secret") == null) {
            answer(exchange, 401, new JSONObject().put("error", "invalid_client"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        answer(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 3599));
    }

    /** Keeps each input entry of a POST whose Authorization header carries a token handed out here. */
    private void keep(HttpExchange exchange, List<JSONObject> store) throws IOException, JSONException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!"POST".equals(exchange.getRequestMethod()) || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            // The lead service itself answers a missing or invalid token with HTTP 200, success
            // false and an errors array; this answers 401 with no errors, and it also refuses any
            // method but POST.
            answer(exchange, 401, new JSONObject().put("success", false));
            return;
        }
        JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONArray input = body.getJSONArray("input");
        JSONArray result = new JSONArray();
        for (int i = 0; i < input.length(); i++) {
            store.add(input.getJSONObject(i));
            // Ids are positions in the shared list, counted over all posts, and the status is
            // always created; the lead service gives its own lead ids, and updated for a lead it
            // already has.
            result.put(new JSONObject().put("id", store.size()).put("status", "created"));
        }
        answer(exchange, 200, new JSONObject().put("success", true).put("result", result));
    }

    private static void answer(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

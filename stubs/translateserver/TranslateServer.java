// Stands in for the online translation server, which can't be had: answers TranslateClient's form POST
// (source, target, q) with the JSON its response parser reads, translating through Debian's apertium.
// It listens on 127.0.0.1 at a free port; a test or run points DebugPreferences' test translation
// address at url(). The Authorization key is not checked (this is no licence server).
package translateserver;

import com.mitavik.mobile.rtr.Apertium;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class TranslateServer {
    public static final String PATH = "/api/Language/Translate/";
    private final HttpServer server;

    public TranslateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String target = form.getOrDefault("target", "");
        String response;
        int status = 200;
        try {
            // No source means "detect": the other side of the English-Spanish pair.
            String source = form.getOrDefault("source", Apertium.apertiumCode(target).equals("eng") ? "es" : "en");
            String translated = Apertium.translate(source, target, form.getOrDefault("q", ""));
            response = "{\"data\":{\"translations\":[{\"translatedText\":" + JSONObject.quote(translated) + "}]}}";
        } catch (Exception e) {
            status = 400;
            response = "{\"error\":{\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}}";
        }
        byte[] body = response.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

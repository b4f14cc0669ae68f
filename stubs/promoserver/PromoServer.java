// Stands in for the promo code server, which can't be had: like a licence server it always refuses.
// Every request (the code look-up GET and the activation POST) is answered 404, which
// ServerInteractorImpl turns into its RequestError. It listens on 127.0.0.1 at a free port; a run
// or test points the premium Configurator's custom server address (version 4, getApiKey) at url().
package promoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class PromoServer {
    private final HttpServer server;

    private PromoServer(HttpServer server) {
        this.server = server;
    }

    public static PromoServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        return new PromoServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}

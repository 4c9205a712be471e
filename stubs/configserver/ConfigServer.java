// Stand-in for the base library's config server, which can't be had here: a small JDK HttpServer on this
// machine that serves the files of one folder by name (the app item, the ad list, the ad switches, logos).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ConfigServer implements HttpHandler {
    private final HttpServer server;
    private final File folder;

    public ConfigServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}

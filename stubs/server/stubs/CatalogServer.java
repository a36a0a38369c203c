package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Dropbox share host of the wallpaper catalog, and for the Remote Config
 * document: serves the folder stubs/catalog (relative to the working directory) on 127.0.0.1.
 * /dl.dropboxusercontent.com/PATH serves stubs/catalog/PATH (the app rewrites the www.dropbox
 * links it is given), /remote_config.json serves stubs/catalog/remote_config.json, and "{base}"
 * inside served .json files becomes the server's base URL. Anything else is 404.
 */
public class CatalogServer {

    private static final String DROPBOX = "/dl.dropboxusercontent.com/";

    private final File root = new File("stubs/catalog");
    private HttpServer server;
    private String base;

    /**
     * Returns the base URL, "http://127.0.0.1:PORT".
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = null;
        if (path.equals("/remote_config.json")) {
            file = new File(root, "remote_config.json");
        } else if (path.startsWith(DROPBOX) && !path.contains("..")) {
            file = new File(root, path.substring(DROPBOX.length()));
        }
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (file.getName().endsWith(".json")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (file.getName().endsWith(".png")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

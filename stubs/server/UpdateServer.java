// Stand-in for the maker's update server, on 127.0.0.1 (a free port). It answers from a data
// folder: GET /update?package=P gives the entry P of update.json (the newest version of that app:
// versionCode, versionName, url) or 404; GET /files/NAME gives that file of the folder or 404.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {
    private final HttpServer server;

    private UpdateServer(final File dir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String app = query != null && query.startsWith("package=") ? query.substring(8) : "";
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "update.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            reply(exchange, all.has(app) ? all.get(app).toString().getBytes(StandardCharsets.UTF_8) : null);
        });
        server.createContext("/files/", exchange -> {
            File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
            reply(exchange, file.isFile() ? Files.readAllBytes(file.toPath()) : null);
        });
        server.start();
    }

    /** Serves the data folder until stop(). */
    public static UpdateServer start(File dir) throws IOException {
        return new UpdateServer(dir);
    }

    /** The address to give the app's update.server setting. */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}

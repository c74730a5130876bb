// Stand-in for the account service's order server (VipApi), which is not rebuilt: an HTTP server
// on 127.0.0.1 that answers GET /VipApi/getVipAppOrderList with the orders in a JSON data file
// (an array of orders), read anew on each request and wrapped as the app's answers are:
// {"Status":0,"Info":"","Data":{"OrderList":[...]}}. When the data file can't be read it answers
// with an error: {"Status":1,"Info":"order list unavailable"}. Needs only the JDK:
//   java stubs/orderserver/OrderServer.java [port [data file]]
// (defaults: port 8321, stubs/orderserver/orders.json).
package orderserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class OrderServer {

    /** Starts serving dataFile on 127.0.0.1:port (0: any free port; the server tells which). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/VipApi/getVipAppOrderList", exchange -> {
            String body;
            try {
                body = "{\"Status\":0,\"Info\":\"\",\"Data\":{\"OrderList\":" + Files.readString(dataFile) + "}}";
            } catch (IOException e) {
                body = "{\"Status\":1,\"Info\":\"order list unavailable\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/orderserver/orders.json");
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321, dataFile);
        System.out.println("order server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + dataFile);
    }
}

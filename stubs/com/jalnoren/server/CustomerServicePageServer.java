// Stand-in for the maker's customer-service web server: serves the customer-service page on
// 127.0.0.1. The page's close button asks the app to close it through CustomerService.close().
package com.jalnoren.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CustomerServicePageServer {

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>客服</title></head><body>"
            + "<h1>客服</h1><p>有问题请留言，我们会尽快回复。</p><textarea rows=\"4\"></textarea>"
            + "<p><button onclick=\"CustomerService.close()\">关闭</button></p></body></html>";

    private final HttpServer server;

    /** Starts serving on 127.0.0.1 at that port (0: any free one). */
    public CustomerServicePageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The page's address. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}

package stsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

/**
 * Stand-in for the STS server that issues temporary play credentials: on the loopback address,
 * GET /sts?videoId=VID answers fresh random AccessKeyId, AccessKeySecret and SecurityToken.
 * Start it with: java -cp target/classes stsserver.StsServer [port]
 */
public class StsServer implements HttpHandler {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sts", new StsServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("STS server on http://localhost:" + server.getAddress().getPort() + "/sts");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int status = 400;
        String body = "{\"error\":\"videoId missing\"}";
        if (query != null && query.startsWith("videoId=") && query.length() > 8) {
            status = 200;
            body = "{\"VideoId\":\"" + query.substring(8) + "\",\"AccessKeyId\":\"STS." + random()
                    + "\",\"AccessKeySecret\":\"" + random() + "\",\"SecurityToken\":\"" + random() + "\"}";
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

// Replacement for the app's API server and its IP-location service, which can't be had: a plain
// JDK HttpServer on 127.0.0.1. POST tdpconfig, tdpvpslist, tdpserver and client/advalues/report
// answer the app's BaseResponse envelope from config.json and vps.json beside this file (tdpcode
// 400 when the payload lacks tdppkg); tdpserver and advalues payloads are kept and listed by
// GET /reports; GET /json answers the caller's location from locations.json. It also accepts TCP
// connections and echoes UDP datagrams on the ports of the servers in vps.json, so the VPN core
// stand-in can reach them.
// Run: java -cp <gson jar> stubs/apiserver/ApiServer.java [port]   (data folder: -Dapiserver.data=DIR,
// default stubs/apiserver); in-process: ApiServer.start(0) returns the port, ApiServer.stop().
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {
    private static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();
    private static final List<Closeable> SOCKETS = new ArrayList<>();
    private static HttpServer server;
    private static JsonElement config;
    private static JsonElement vpsList;
    private static JsonArray locations;

    private ApiServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts on the given port (0: a free one) and returns the port; a running server is kept. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            Path dir = Paths.get(System.getProperty("apiserver.data", "stubs/apiserver"));
            config = read(dir.resolve("config.json"));
            vpsList = read(dir.resolve("vps.json"));
            locations = read(dir.resolve("locations.json")).getAsJsonArray();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
            openServerPorts();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        for (Closeable socket : SOCKETS) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        SOCKETS.clear();
    }

    /** The tdpserver and advalues payloads received, each as {"path": ..., "payload": ...}. */
    public static List<JsonObject> reports() {
        return new ArrayList<>(REPORTS);
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.equals("/json")) {
                String address = exchange.getRemoteAddress().getAddress().getHostAddress();
                for (JsonElement entry : locations) {
                    if (entry.getAsJsonObject().get("ip").getAsString().equals(address)) {
                        send(exchange, 200, entry);
                        return;
                    }
                }
                JsonObject error = new JsonObject();
                error.addProperty("error", "no location for " + address);
                send(exchange, 404, error);
            } else if (method.equals("GET") && path.equals("/reports")) {
                JsonArray list = new JsonArray();
                REPORTS.forEach(list::add);
                send(exchange, 200, list);
            } else if (method.equals("POST") && (path.equals("/tdpconfig") || path.equals("/tdpvpslist")
                    || path.equals("/tdpserver") || path.equals("/client/advalues/report"))) {
                answerPost(exchange, path);
            } else {
                send(exchange, 404, envelope(404, JsonNull.INSTANCE, "not found: " + method + " " + path));
            }
        }
    }

    private static void answerPost(HttpExchange exchange, String path) throws IOException {
        JsonElement payload;
        try {
            payload = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            payload = JsonNull.INSTANCE;
        }
        if (!payload.isJsonObject() || !payload.getAsJsonObject().has("tdppkg")) {
            send(exchange, 200, envelope(400, JsonNull.INSTANCE, "payload lacks tdppkg"));
            return;
        }
        JsonElement data = JsonNull.INSTANCE;
        if (path.equals("/tdpconfig")) {
            data = config;
        } else if (path.equals("/tdpvpslist")) {
            data = vpsList;
        } else {
            JsonObject report = new JsonObject();
            report.addProperty("path", path);
            report.add("payload", payload);
            REPORTS.add(report);
        }
        send(exchange, 200, envelope(200, data, ""));
    }

    private static JsonObject envelope(int code, JsonElement data, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("tdpcode", code);
        body.add("tdpdata", data);
        body.addProperty("tdpmessage", message);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Opens each "proto:port" of every listed server; a port already taken is left to its holder. */
    private static void openServerPorts() throws IOException {
        for (JsonElement element : vpsList.getAsJsonObject().getAsJsonArray("tdpservers")) {
            JsonObject entry = element.getAsJsonObject();
            InetAddress host = InetAddress.getByName(entry.get("tdphost").getAsString());
            String ports = entry.get("tdpoports").getAsString() + "," + entry.get("encryptPort").getAsString();
            for (String pair : ports.split(",")) {
                String[] group = pair.split(":");
                if (group.length != 2) {
                    continue;
                }
                try {
                    int port = Integer.parseInt(group[1]);
                    if (group[0].equals("tcp")) {
                        ServerSocket socket = new ServerSocket(port, 50, host);
                        SOCKETS.add(socket);
                        daemon(() -> acceptAndClose(socket));
                    } else if (group[0].equals("udp")) {
                        DatagramSocket socket = new DatagramSocket(port, host);
                        SOCKETS.add(socket);
                        daemon(() -> echo(socket));
                    }
                } catch (BindException e) {
                    System.err.println("ApiServer: " + pair + " on " + host + " is taken: " + e.getMessage());
                }
            }
        }
    }

    private static void acceptAndClose(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                socket.accept().close();
            } catch (IOException e) {
                // closed by stop(), or the client went away
            }
        }
    }

    private static void echo(DatagramSocket socket) {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                socket.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "apiserver-port");
        thread.setDaemon(true);
        thread.start();
    }
}

/*
 * A test calls start, makes the app upload, then reads received; code and answer set beforehand
 * decide what the app is told. start binds a free loopback port, sends ReportStore's uploads to
 * its /reports path and deletes the files in the report directory, so only reports written during
 * the test are there. stop frees the port and clears the upload URL.
 */
package host;

import app.api.AppContext;
import app.report.ReportStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** The report upload endpoint on loopback: keeps each report it receives and answers with code and answer. */
public final class ReportServer {
    public final List<JsonObject> received = new ArrayList<>();
    /**
     * These are volatile because the test sets them while the server's own thread reads them on
     * each request.
     */
    public volatile int code = 200;
    public volatile String answer = "{\"success\":true}";
    /** The app's report directory, emptied on start. */
    public File dir;
    private HttpServer server;

    /** Starts it and points ReportStore's uploads at it. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reports", ex -> {
            received.add(JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        AppContext.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        ReportStore.uploadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/reports";
        dir = ReportStore.INSTANCE.reportDirectory();
        for (File f : dir.listFiles()) {
            f.delete();
        }
    }

    public void stop() {
        // With a delay of 0, exchanges in progress are not waited for.
        server.stop(0);
        ReportStore.uploadUrl = null;
    }
}

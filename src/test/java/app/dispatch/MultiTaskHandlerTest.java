/*
 * Each test builds a MultiTaskHandler around one target object and an integer, then calls the
 * entry point that fits that target: apply, execute, then, onAvailable or commitContent. It then
 * checks what the target ended up holding. The upload test runs a loopback HttpServer with three
 * routes, for a gzipped answer, a redirect and a server error, and posts each request through a
 * fresh handler made by post. The other tests use in-memory stores, Tasks API sources, an
 * analytics connector and a Robolectric View.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsBridge;
import android.content.ClipDescription;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import cct.CctBackend;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.sun.net.httpserver.HttpServer;
import connector.AnalyticsConnector;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import receivers.BreadcrumbReceiver;
import store.EventStore;
import store.ResultHolder;
import store.ResultSource;
import work.EventPublisher;
import work.PersistenceWorker;

public class MultiTaskHandlerTest extends host.AppTest {
    @Test
    public void uploadsGzippedAndReadsTheAnswer() throws Exception {
        List<String> got = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back for base once the server has
        // started.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> {
            // The route inflates the gzipped body and records it along with the API-key header. A
            // missing header prints as "null", which is how the second post shows that a null key
            // sends no header.
            got.add(new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8)
                    + " key=" + ex.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            // The answer is itself gzipped and carries the wait time as a quoted string.
            // ok.waitMillis equal to 1500L therefore shows that the answer was inflated and the
            // string parsed into a long.
            ex.getResponseHeaders().add("Content-Encoding", "gzip");
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(ex.getResponseBody())) {
                out.write("{\"nextRequestWaitMillis\":\"1500\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/redir", ex -> {
            // The Location header points at port 1, but it is never fetched. The test only checks
            // that the URL lands in moved.redirect and that the code stays 302.
            ex.getResponseHeaders().add("Location", "http://127.0.0.1:1/moved");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.createContext("/err", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        int closed;
        // Binding a socket and closing it at once yields a loopback port with nothing listening. A
        // post to it is expected to come back as code 500 rather than throw.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        try {
            CctBackend.Response ok = post(base + "/ok", Map.of("a", 1), "k1");
            // A Map body serialises to {"a":1} and a List body to [2]. The two posts must run in
            // this order, because got is compared as an ordered list.
            post(base + "/ok", List.of(2), null);
            assertEquals(200, ok.code);
            assertEquals(1500L, ok.waitMillis);
            assertEquals(List.of("{\"a\":1} key=k1", "[2] key=null"), got);
            CctBackend.Response moved = post(base + "/redir", "x", null);
            assertEquals(302, moved.code);
            assertEquals(new URL("http://127.0.0.1:1/moved"), moved.redirect);
            CctBackend.Response err = post(base + "/err", "x", null);
            assertEquals(500, err.code);
            // A plain error carries no Location header, so redirect stays null.
            assertNull(err.redirect);
            assertEquals(500, post("http://127.0.0.1:" + closed + "/", "x", null).code);
        } finally {
            // The server is stopped in finally, so a failed assertion still frees the port.
            server.stop(0);
        }
    }

    private static CctBackend.Response post(String url, Object body, String key) throws Exception {
        // With the integer 1, apply takes a CctBackend.Request and sends it through the given
        // CctBackend, and its result is cast to CctBackend.Response.
        return (CctBackend.Response) new MultiTaskHandler(new CctBackend(10000), 1).apply(new CctBackend.Request(new URL(url), body, key));
    }

    @Test
    public void eventStoreCallbacks() {
        EventStore store = new EventStore();
        // Both rows carry source logA, so their counts 3 and 2 add up to the single entry 5L under
        // "logA/MESSAGE_TOO_OLD". The cursor callback itself returns null.
        MatrixCursor cursor = new MatrixCursor(new String[] {"count", "source"});
        cursor.addRow(new Object[] {3, "logA"});
        cursor.addRow(new Object[] {2, "logA"});
        assertNull(new MultiTaskHandler(store, 0).apply(cursor));
        assertEquals(Map.of("logA/MESSAGE_TOO_OLD", 5L), store.droppedCounts);

        // The integers 2 and 4 make execute return whatever the ResultSource or ResultHolder
        // lambda yields.
        assertEquals("fetched", new MultiTaskHandler((ResultSource) () -> "fetched", 2).execute());
        assertEquals("computed", new MultiTaskHandler((ResultHolder) () -> "computed", 4).execute());
        boolean[] ran = {false};
        // With 3, execute runs the worker's runnable (ran[0] flips) and returns null.
        assertNull(new MultiTaskHandler(new PersistenceWorker(() -> ran[0] = true), 3).execute());
        assertTrue(ran[0]);
        // A context with backend name "cct" must be active in the store before the publisher runs.
        // Afterwards the scheduler maps that context to 1.
        TransportContext ctx = TransportContext.builder().setBackendName("cct").build();
        store.activeContexts.add(ctx);
        EventPublisher.Scheduler scheduler = new EventPublisher.Scheduler();
        new MultiTaskHandler(new EventPublisher(store, scheduler), 0).execute();
        assertEquals(Map.of(ctx, 1), scheduler.scheduled);
    }

    @Test
    public void copiesTaskOutcome() {
        TaskCompletionSource<Object> ok = new TaskCompletionSource<>();
        new MultiTaskHandler(ok, 0).then(Tasks.forResult("r"));
        assertEquals("r", ok.getTask().getResult());
        IllegalStateException boom = new IllegalStateException();
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        new MultiTaskHandler(failed, 0).then(Tasks.forException(boom));
        assertSame(boom, failed.getTask().getException());
        // A source already complete stays as it was.
        new MultiTaskHandler(ok, 0).then(Tasks.forException(boom));
        assertEquals("r", ok.getTask().getResult());
    }

    @Test
    public void registersAnalyticsListenerUnderClxThenCrash() {
        // An empty anonymous receiver, used only to check by identity that it reaches the relay.
        BreadcrumbReceiver receiver = new BreadcrumbReceiver() {
        };
        AnalyticsConnector connector = new AnalyticsConnector();
        AnalyticsBridge first = new AnalyticsBridge();
        first.pendingReceivers.add(receiver);
        // The first bridge moves its pending receivers into breadcrumbRelay, points
        // eventLogger.target at the connector and registers its relay under "clx".
        new MultiTaskHandler(first, 0).onAvailable(() -> connector);
        assertEquals(List.of(receiver), first.breadcrumbRelay.receivers);
        assertSame(connector, first.eventLogger.target.connector);
        assertSame(first.breadcrumbRelay, connector.listeners.get("clx").breadcrumbRelay);

        AnalyticsBridge second = new AnalyticsBridge();
        // With "clx" already taken on the same connector, the second bridge registers its
        // eventLogger under "crash".
        new MultiTaskHandler(second, 0).onAvailable(() -> connector);
        assertSame(second.eventLogger, connector.listeners.get("crash").eventLogger);

        AnalyticsBridge third = new AnalyticsBridge();
        // Once both names are taken, the third bridge is left with neither a relay nor a logger.
        new MultiTaskHandler(third, 0).onAvailable(() -> connector);
        assertNull(third.breadcrumbRelay);
        assertNull(third.eventLogger);
    }

    @Test
    public void commitsImeContentToTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfoCompat> seen = new ArrayList<>();
        boolean[] consume = {true};
        // The listener consumes the payload, returning null, while consume[0] is true. Otherwise
        // it hands the payload back unconsumed.
        ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"}, (v, payload) -> {
            seen.add(payload);
            return consume[0] ? null : payload;
        });
        Uri link = Uri.parse("http://127.0.0.1/link");
        ImeContentHolder content = new ImeContentHolder(new InputContentInfo(Uri.parse("content://x/1"),
                new ClipDescription("d", new String[] {"image/png"}), link));
        Bundle callerBundle = new Bundle();
        callerBundle.putString("k", "v");
        MultiTaskHandler handler = new MultiTaskHandler(view, 0);
        // commitContent returns true when the view's listener consumes the content built from the
        // holder.
        assertTrue(handler.commitContent(content, 1, callerBundle));
        ContentInfoCompat got = seen.get(0);
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, got.getSource());
        assertEquals(link, got.getLinkUri());
        assertEquals(Uri.parse("content://x/1"), got.getClip().getItemAt(0).getUri());
        // The extras carry the InputContentInfo under the androidx key plus the caller's own
        // entries. callerBundle keeps its single entry, so the caller's bundle is never written
        // to.
        assertTrue(got.getExtras().containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertEquals("v", got.getExtras().getString("k"));
        assertEquals(1, callerBundle.size());
        consume[0] = false;
        // When the listener returns the payload, commitContent reports false. A null bundle is
        // accepted here.
        assertFalse(handler.commitContent(content, 0, null));
    }
}

/*
 * Tests an event tracker built from a0 against a local HTTP server that records each posted body
 * as a JSON array. The server replies with the status currently held in status, so a test can make
 * sends fail with 503 or stop the server to make them unreachable. setUp assigns a0's fields
 * directly, and work that goes through the single-thread executor is awaited with drain. The tests
 * check buffering and storing, batch contents, which events pass the gate, and how send attempts
 * and the counter change when a send fails.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import model.SessionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import tasks.SessionEventTask;

public class SessionTrackerTest extends host.AppTest {
    private HttpServer server;
    private final List<JsonArray> batches = new ArrayList<>();
    /**
     * Read on every request, so a test can change the reply status while the server is running.
     */
    private final AtomicInteger status = new AtomicInteger(200);
    private a0 t;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back for the client URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/batch", ex -> {
            batches.add(JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray());
            // A length of -1 sends the headers with no response body.
            ex.sendResponseHeaders(status.get(), -1);
            ex.close();
        });
        server.start();
        t = new a0();
        t.m = new com.vungle.warren.persistence.a_2();
        t.i = new VungleApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/batch");
        t.a = new time.Clock();
        t.b = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() {
        // shutdownNow stops the executor's thread, and stop(0) closes the server without waiting
        // for open exchanges.
        t.b.shutdownNow();
        server.stop(0);
    }

    /** An event whose payload has the given attributes (by c_2 index) and values. */
    private static SessionEvent ev(int type, Object... attrs) {
        // attrs alternates between an attribute index and its string value, so an odd number of
        // arguments reaches past the end of the array.
        com.google.gson.JsonObject payload = new com.google.gson.JsonObject();
        for (int i = 0; i < attrs.length; i += 2) {
            payload.addProperty(android.support.v4.media.c_2.a((Integer) attrs[i]), (String) attrs[i + 1]);
        }
        return new SessionEvent(type, payload);
    }

    private static void drain(ExecutorService executor) throws Exception {
        // The executor has one thread and runs tasks in order, so when this empty task finishes,
        // every task submitted before it has finished too.
        executor.submit(() -> { }).get();
    }

    @Test
    public void buffersUntilStartedThenStoresAndSendsABatch() throws Exception {
        // Before the flag is set, the event is expected to stay buffered in memory and not reach
        // storage.
        t.d(ev(1));
        assertEquals(1, t.f.size());
        assertTrue(t.m.events.isEmpty());
        t.c = true;
        t.d(ev(8, 1, "never-started"));
        t.n.onForeground();
        t.n.onBackground();
        t.n.onForeground();
        drain(t.b);
        assertEquals(2, t.m.events.size());
        assertEquals("background", t.m.events.get(0).getString(0));
        assertEquals("foreground", t.m.events.get(1).getString(0));
        // Adds events until the count reaches SessionEventTask.BATCH, which is expected to cause
        // exactly one send.
        for (int i = 2; i < SessionEventTask.BATCH; i++) {
            t.d(ev(1));
        }
        drain(t.b);
        assertEquals(1, batches.size());
        JsonArray batch = batches.get(0);
        assertEquals(SessionEventTask.BATCH, batch.size());
        // The first event in the batch is expected to be the stored background event, serialised
        // with its type, payload and zero attempts.
        assertEquals("{\"type\":5,\"payload\":{\"event\":\"background\"},\"send_attempts\":0}", batch.get(0).toString());
        assertTrue(t.m.events.isEmpty());
        assertEquals(0, t.k.get());
    }

    @Test
    public void gatesEvents() {
        // Each assertion depends on the ones before it, because the gate keeps state between
        // calls. The order of these calls must not change.
        assertTrue(t.c(ev(2)));
        assertFalse(t.c(ev(1)));
        assertFalse(t.c(ev(2)));
        assertTrue(t.c(ev(2)));

        assertFalse(t.c(ev(7, 1, "x")));
        assertFalse(t.c(ev(8, 1, "x")));
        assertTrue(t.c(ev(8, 1, "x")));

        assertTrue(t.c(ev(11, 8, "k1", 4, "u1")));
        SessionEvent done = ev(11, 8, "k1", 6, "ok");
        assertFalse(t.c(done));
        // The passing event is expected to have attribute 8 removed and attribute 4 filled from
        // the earlier event.
        assertNull(done.getString(8));
        assertEquals("u1", done.getString(4));
        assertTrue(t.c(ev(11, 8, "k1", 6, "ok")));
        assertFalse(t.c(ev(11, 8, "k2", 6, "none")));
    }

    @Test
    public void failedSendRaisesAttemptsUpToTheLimit() throws Exception {
        t.c = true;
        SessionEvent fresh = ev(1);
        SessionEvent spent = ev(1);
        // 40 attempts are set so that one more failed send puts this event over the limit.
        spent.sendAttempts = 40;
        t.m.x(fresh);
        t.m.x(spent);
        t.k.set(7);
        status.set(503);
        // The list is copied, so storage can change while the send goes through its own list.
        a0.a(t, new ArrayList<>(t.m.events));
        assertEquals(1, fresh.sendAttempts);
        // After a 503, the fresh event is expected to stay with one attempt and the spent event to
        // be removed.
        assertEquals(List.of(fresh), t.m.events);
        assertEquals(0, t.k.get());

        // Unreachable: events stay as they are, and the count still resets.
        server.stop(0);
        t.k.set(7);
        a0.a(t, new ArrayList<>(t.m.events));
        assertEquals(1, fresh.sendAttempts);
        assertEquals(List.of(fresh), t.m.events);
        assertEquals(0, t.k.get());
    }
}

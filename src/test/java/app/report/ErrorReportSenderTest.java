/*
 * Tests CrashReporter and ErrorReportSender against a local ReportServer whose directory receives
 * error_log_ files. CrashReporter.report writes a file only while reporting is on and
 * n8.d0_2.enabled is true, and it marks the source object as reported. The tests then call
 * ErrorReportSender.c and check which files reach the server and which remain on disk. Other tests
 * cover the reflection helpers, which stop working after a failure they report, and
 * resumeCancellable with dispatched, in-place, cancelled and plain continuations.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import gg.c_2;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.ThreadContextElementKt;
import host.ReportServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ErrorReportSenderTest extends host.AppTest {
    private final ReportServer reports = new ReportServer();

    @Before
    public void setUp() throws Exception {
        // The server must be running, and reporting enabled, before any test calls report.
        reports.start();
        CrashReporter.INSTANCE.setEnabled(true);
    }

    @After
    public void tearDown() {
        reports.stop();
        CrashReporter.INSTANCE.setEnabled(false);
        CrashReporter.INSTANCE.getReportedObjects().clear();
        // The two static switches are restored so that later tests start from the defaults.
        n8.d0_2.enabled = true;
        b9.b0_2.restricted = false;
    }

    private String[] files() {
        // Only error_log_ files are listed, and the names are sorted so that comparisons do not
        // depend on directory order.
        String[] names = reports.dir.list((d, n) -> n.startsWith("error_log_"));
        Arrays.sort(names);
        return names;
    }

    @Test
    public void shieldedFailuresAreWrittenThenSentNewestFirst() throws Exception {
        Object first = new Object();
        CrashReporter.INSTANCE.report(new IllegalStateException("first"), first);
        // The pause makes the second report strictly later than the first, which the newest-first
        // order checked below relies on.
        Thread.sleep(5);
        CrashReporter.INSTANCE.report(new IllegalStateException("second"), new Object());
        assertTrue(CrashReporter.INSTANCE.isReported(first));
        assertEquals(2, files().length);
        // A report without a message is left out, and stays.
        Files.writeString(new File(reports.dir, "error_log_bare.json").toPath(), "{\"timestamp\":1}");

        // After c(true), one request holds the two reports that have a message, second before
        // first. Their files are gone and only the bare file remains.
        ErrorReportSender.INSTANCE.c(true);
        JsonArray sent = reports.received.get(0).getAsJsonArray("error_reports");
        assertEquals(2, sent.size());
        // Each report goes as its JSON text.
        assertTrue(sent.get(0).getAsString().contains("IllegalStateException: second"));
        assertTrue(sent.get(1).getAsString().contains("IllegalStateException: first"));
        assertEquals("[error_log_bare.json]", Arrays.toString(files()));
    }

    @Test
    public void nothingIsWrittenSentOrDeletedWhenNotAllowed() {
        // With reporting off, report neither writes a file nor marks its source.
        CrashReporter.INSTANCE.setEnabled(false);
        Object src = new Object();
        CrashReporter.INSTANCE.report(new RuntimeException(), src);
        assertFalse(CrashReporter.INSTANCE.isReported(src));
        CrashReporter.INSTANCE.setEnabled(true);
        // With n8.d0_2.enabled false, the source is still marked as reported, yet no file is
        // written.
        n8.d0_2.enabled = false;
        CrashReporter.INSTANCE.report(new RuntimeException(), src);
        assertTrue(CrashReporter.INSTANCE.isReported(src));
        assertEquals(0, files().length);
        n8.d0_2.enabled = true;
        CrashReporter.INSTANCE.report(new RuntimeException("kept"), new Object());

        // The test expects neither c(false) nor a c(true) made while b9.b0_2.restricted is true to
        // reach the server.
        ErrorReportSender.INSTANCE.c(false);
        b9.b0_2.restricted = true;
        ErrorReportSender.INSTANCE.c(true);
        assertTrue(reports.received.isEmpty());
        b9.b0_2.restricted = false;
        // A reply of success:false and a 500 response each reach the server, giving two requests,
        // but the "kept" file stays on disk both times.
        reports.answer = "{\"success\":false}";
        ErrorReportSender.INSTANCE.c(true);
        reports.code = 500;
        ErrorReportSender.INSTANCE.c(true);
        assertEquals(2, reports.received.size());
        assertEquals(1, files().length);
    }

    @Test
    public void reflectionHelpersAreShielded() throws Exception {
        // An unknown class name yields null instead of an exception.
        assertNull(ErrorReportSender.forName("no.such.Type"));
        Method length = ErrorReportSender.findMethod(String.class, "length");
        // invokeMethod returns the call's result, here "abc".length() boxed as 3.
        assertEquals(3, ErrorReportSender.invokeMethod(String.class, length, "abc"));
        // A target of the wrong type is reported, and the helpers then stay off.
        assertNull(ErrorReportSender.invokeMethod(String.class, length, 5));
        assertTrue(CrashReporter.INSTANCE.isReported(ErrorReportSender.class));
        assertNull(ErrorReportSender.forName("java.lang.String"));
    }

    /** Records where and with what it was resumed, and the tag's value then. */
    static final class Probe implements Continuation<Object> {
        final CoroutineContext context;
        /**
         * The future completes from whichever thread resumes the probe, so the test can wait for a
         * dispatched resume.
         */
        final CompletableFuture<String> done = new CompletableFuture<>();
        final ThreadLocal<String> tag;
        /**
         * Holds the raw value passed to resumeWith. That is either the plain value or a
         * Result.Failure, because Kotlin's Result is inline.
         */
        Object result;

        Probe(CoroutineContext context, ThreadLocal<String> tag) {
            this.context = context;
            this.tag = tag;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
            // Records the thread name and the tag value at the moment of resumption, for example
            // "pool/null".
            done.complete(Thread.currentThread().getName() + "/" + tag.get());
        }
    }

    @Test
    public void resumesDispatchedCancelledOrInPlace() throws Exception {
        ThreadLocal<String> tag = new ThreadLocal<>();
        List<Throwable> cancelled = new ArrayList<>();
        kotlin.jvm.functions.Function1<Throwable, Unit> onCancel = e -> {
            cancelled.add(e);
            return Unit.INSTANCE;
        };
        // The single thread is named "pool", so the probe can show that the resume ran there.
        ExecutorService pool = Executors.newSingleThreadExecutor(r -> new Thread(r, "pool"));
        try {
            Probe dispatched = new Probe(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, tag);
            ErrorReportSender.resumeCancellable(new c_2<>(ExecutorsKt.from(pool), dispatched), "v", onCancel);
            // The probe's context installs no tag element, so it resumes on the pool thread with
            // the tag unset.
            assertEquals("pool/null", dispatched.done.get());
            assertEquals("v", dispatched.result);
        } finally {
            pool.shutdown();
        }

        CompletableJob job = JobKt.Job(null);
        // The probe's context holds a live Job and an element that sets tag to "T" while the
        // coroutine runs.
        Probe inPlace = new Probe(job.plus(ThreadContextElementKt.asContextElement(tag, "T")), tag);
        ErrorReportSender.resumeCancellable(new c_2<>(Dispatchers.getUnconfined(), inPlace), "w", onCancel);
        // Under the unconfined dispatcher, the resume happens on the calling thread before
        // resumeCancellable returns, which is why getNow is enough here.
        assertEquals(Thread.currentThread().getName() + "/T", inPlace.done.getNow(null));
        assertEquals("w", inPlace.result);
        // The element's value is taken off the thread again once the resume finishes.
        assertNull(tag.get());

        job.cancel(null);
        Probe gone = new Probe(job, tag);
        // Because the job is already cancelled, the probe receives a CancellationException failure
        // instead of "x", and onCancel runs once.
        ErrorReportSender.resumeCancellable(new c_2<>(Dispatchers.getUnconfined(), gone), "x", onCancel);
        assertTrue(((Result.Failure) gone.result).exception instanceof CancellationException);
        assertEquals(1, cancelled.size());

        Probe plain = new Probe(job, tag);
        // A probe not wrapped in c_2 receives the value directly, even though its job is
        // cancelled.
        ErrorReportSender.resumeCancellable(plain, "y", onCancel);
        assertEquals("y", plain.result);
    }
}

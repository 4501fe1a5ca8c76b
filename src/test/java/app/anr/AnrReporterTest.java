/*
 * Tests the ANR path from detection to upload. A local ReportServer receives the uploads, and a
 * shadow ActivityManager returns whatever error states a test lists. Reports are counted as
 * anr_report_ files in the server's directory. tearDown stops the server and resets the reporting
 * switch and the error list, so tests do not affect each other.
 */
package app.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.os.Process;
import app.debug.DebugFlags;
import app.instrument.AnrReport;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.List;
import host.ReportServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Config(shadows = AnrReporterTest.ErrorStates.class)
public class AnrReporterTest extends host.AppTest {
    /** Robolectric keeps no processes in error state: this answers the ones a test sets. */
    @Implements(ActivityManager.class)
    public static class ErrorStates extends ShadowActivityManager {
        /**
         * Static, so the test and the shadow instance share it. Cleared in tearDown.
         */
        static List<ProcessErrorStateInfo> errors = new ArrayList<>();

        @Implementation
        protected List<ProcessErrorStateInfo> getProcessesInErrorState() {
            return errors;
        }
    }

    private final ReportServer reports = new ReportServer();

    @Before
    public void setUp() throws Exception {
        reports.start();
    }

    @After
    public void tearDown() {
        reports.stop();
        DebugFlags.reportingDisabled = false;
        ErrorStates.errors.clear();
    }

    private static ProcessErrorStateInfo error(int condition, int uid, String msg) {
        ProcessErrorStateInfo info = new ProcessErrorStateInfo();
        info.condition = condition;
        info.uid = uid;
        info.shortMsg = msg;
        return info;
    }

    private int reportFiles() {
        // Counts only report files, ignoring anything else in the directory.
        return reports.dir.list((d, n) -> n.startsWith("anr_report_")).length;
    }

    @Test
    public void ownHangIsWrittenOnceThenUploaded() {
        // Of the three entries, only the last is a hang with this process's uid: the first is a
        // crash, the second belongs to another uid.
        ErrorStates.errors.add(error(ProcessErrorStateInfo.CRASHED, Process.myUid(), "crash"));
        ErrorStates.errors.add(error(ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid() + 1, "other app"));
        ErrorStates.errors.add(error(ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid(), "hang"));
        // Two checks see the same hang but write only one file.
        for (int i = 0; i < 2; i++) {
            AnrWatcher.checkTask.run();
        }
        assertEquals(1, reportFiles());
        // The saved trace includes this test class, so it was taken from the thread running the
        // test.
        assertTrue(AnrWatcher.lastStackTrace.contains("AnrReporterTest"));

        AnrReporter.sendReports();
        JsonArray sent = reports.received.get(0).getAsJsonArray("anr_reports");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getAsString().contains("\"reason\":\"hang\""));
        // The accepted upload deletes the file it sent.
        assertEquals(0, reportFiles());
    }

    @Test
    public void uploadsAtMostFiveNewestFirstAndKeepsThemUnlessAccepted() throws Exception {
        // Six reports written 3 ms apart, so they can be ordered from r0, the oldest, to r5, the
        // newest.
        for (int i = 0; i < 6; i++) {
            new AnrReport("r" + i, "[]").send();
            Thread.sleep(3);
        }
        // With reporting disabled, nothing reaches the server.
        DebugFlags.reportingDisabled = true;
        AnrReporter.sendReports();
        assertTrue(reports.received.isEmpty());
        DebugFlags.reportingDisabled = false;
        // A false success answer still sends a batch but deletes nothing.
        reports.answer = "{\"success\":false}";
        AnrReporter.sendReports();
        JsonArray sent = reports.received.get(0).getAsJsonArray("anr_reports");
        // At most five are sent, newest first: r5 down to r1, leaving out r0.
        assertEquals(5, sent.size());
        assertTrue(sent.get(0).getAsString().contains("\"reason\":\"r5\""));
        assertTrue(sent.get(4).getAsString().contains("\"reason\":\"r1\""));
        assertEquals(6, reportFiles());

        reports.answer = "{\"success\":true}";
        AnrReporter.sendReports();
        // An accepted upload deletes the five sent files and leaves r0.
        assertEquals("the report not uploaded stays", 1, reportFiles());
    }
}

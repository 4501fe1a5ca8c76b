/*
 * Drives the static PendingQueue.setPending with entries that differ only by port. The test checks
 * how entries passed with false are queued and which entry a later call with true marks as
 * pending. The queue is static and is emptied after each test.
 */
package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import connection.ServerEntry;
import org.junit.After;
import org.junit.Test;

public class PendingQueueTest {
    private static ServerEntry entry(int port) {
        // Only the port varies, so entries are told apart by identity and port.
        return new ServerEntry(port, false, 1, "tcp");
    }

    @After
    public void clear() {
        PendingQueue.queue.clear();
    }

    @Test
    public void queuesUntilTheLastIsPending() {
        // A true call on an empty queue adds nothing.
        PendingQueue.setPending(entry(1), true);
        assertTrue(PendingQueue.queue.isEmpty());
        ServerEntry a = entry(1);
        ServerEntry b = entry(2);
        PendingQueue.setPending(a, false);
        PendingQueue.setPending(b, false);
        // The true call marks the most recent queued entry, b, and leaves the earlier entry a
        // unmarked.
        PendingQueue.setPending(entry(3), true);
        assertFalse(a.pending);
        assertTrue(b.pending);
        // After entry 4 is added with false, the queue holds two entries.
        PendingQueue.setPending(entry(4), false);
        assertEquals(2, PendingQueue.queue.size());
    }
}

// Stand-in for the data-transport event store (an SDK internal), kept in memory: the transport
// contexts with events waiting, and the counts of dropped events by log source and reason.
package store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class EventStore {
    public final Set<TransportContext> activeContexts = new LinkedHashSet<>();
    // Key: log source + "/" + reason.
    public final Map<String, Long> droppedCounts = new LinkedHashMap<>();

    public synchronized void recordDropped(int count, LogEventDropped.Reason reason, String logSource) {
        droppedCounts.merge(logSource + "/" + reason, (long) count, Long::sum);
    }

    public synchronized Iterable<TransportContext> loadActiveContexts() {
        return new ArrayList<>(activeContexts);
    }

    public interface Function {
        Object apply(Object obj);
    }

    public interface Producer {
        Object beginTransaction();
    }
}

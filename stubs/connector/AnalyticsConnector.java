// Stand-in for the analytics connector (an SDK internal): one listener per origin; a second
// registration under a taken origin is refused with null.
package connector;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsListener;

public final class AnalyticsConnector {
    public final Map<String, AnalyticsListener> listeners = new HashMap<>();

    public synchronized Handle registerListener(String origin, AnalyticsListener listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new Handle();
    }

    public static final class Handle {
    }
}

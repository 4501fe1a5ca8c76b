// Stand-in for the crash reporter's event logger that forwards to a connector logger (an SDK
// internal).
package relay;

import loggers.ConnectorEventLogger;

public final class EventLogger {
    public final ConnectorEventLogger target;

    public EventLogger(ConnectorEventLogger target) {
        this.target = target;
    }
}

// Stand-in for the crash reporter's event logger bound to an analytics connector (an SDK internal).
package loggers;

import connector.AnalyticsConnector;

public final class ConnectorEventLogger {
    public final AnalyticsConnector connector;

    public ConnectorEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}

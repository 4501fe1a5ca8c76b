// Stand-in for the crash reporter's analytics listener (an SDK internal): holds the relay and
// logger it shares with the bridge once registered.
package analytics;

import relay.BreadcrumbRelay;
import relay.EventLogger;

public final class AnalyticsListener {
    public BreadcrumbRelay breadcrumbRelay;
    public EventLogger eventLogger;
}

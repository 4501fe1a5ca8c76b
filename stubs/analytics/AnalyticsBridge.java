// Stand-in for the crash reporter's analytics bridge (an SDK internal): the breadcrumb receivers
// waiting for an analytics connector, and the relay and logger wired once one is available.
package analytics;

import java.util.ArrayList;

import receivers.BreadcrumbReceiver;
import relay.BreadcrumbRelay;
import relay.EventLogger;

public final class AnalyticsBridge {
    public final ArrayList<BreadcrumbReceiver> pendingReceivers = new ArrayList<>();
    public BreadcrumbRelay breadcrumbRelay;
    public EventLogger eventLogger;
}

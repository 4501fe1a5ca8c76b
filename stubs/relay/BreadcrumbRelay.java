// Stand-in for the crash reporter's breadcrumb relay (an SDK internal): keeps the receivers
// registered with it.
package relay;

import java.util.ArrayList;
import java.util.List;

import receivers.BreadcrumbReceiver;

public final class BreadcrumbRelay {
    public final List<BreadcrumbReceiver> receivers = new ArrayList<>();

    public void register(BreadcrumbReceiver receiver) {
        receivers.add(receiver);
    }
}

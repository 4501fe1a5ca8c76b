// Stand-in for the data-transport work initializer (an SDK internal): its event store and the
// scheduler that MultiTaskHandler.execute hands each active context to; the scheduler keeps the
// attempt number per context.
package work;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.datatransport.runtime.TransportContext;

import store.EventStore;

public final class EventPublisher {
    public final EventStore store;
    public final Scheduler scheduler;

    public EventPublisher(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public static final class Scheduler {
        public final Map<TransportContext, Integer> scheduled = new LinkedHashMap<>();

        /**
         * Only maps the context to its attempt number; the SDK's work scheduler instead schedules
         * a background job.
         */
        public synchronized void schedule(TransportContext context, int attempt) {
            scheduled.put(context, attempt);
        }
    }
}

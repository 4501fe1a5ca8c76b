// Stand-in for the data-transport synchronization guard (an SDK internal): the body it runs.
package sync;

public interface SyncGuard {
    interface CriticalSection {
        Object execute();
    }
}

// Stand-in for the data-transport persistence worker (an SDK internal): the task it runs.
package work;

public final class PersistenceWorker {
    public final Runnable task;

    public PersistenceWorker(Runnable task) {
        this.task = task;
    }
}

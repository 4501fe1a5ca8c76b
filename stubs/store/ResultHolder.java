// Stand-in for a data-transport critical-section body (an SDK internal) that computes a value.
package store;

public interface ResultHolder {
    Object compute();
}

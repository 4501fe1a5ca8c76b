// Stand-in for a data-transport critical-section body (an SDK internal) that fetches a value.
package store;

public interface ResultSource {
    Object fetch();
}

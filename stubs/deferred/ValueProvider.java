// Stand-in for the SDK's provider of a deferred value.
package deferred;

public interface ValueProvider {
    Object get();
}

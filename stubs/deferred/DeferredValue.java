// Stand-in for the SDK's deferred component: its handler is told when the value is available.
package deferred;

public interface DeferredValue {
    interface Handler {
        void onAvailable(ValueProvider provider);
    }
}

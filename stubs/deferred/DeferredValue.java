// Stand-in for the SDK's deferred component: its handler is told when the value is available.
package deferred;

import com.google.firebase.inject.Provider;

public interface DeferredValue {
    interface Handler {
        void onAvailable(Provider provider);
    }
}

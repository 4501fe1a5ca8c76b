// Part of the VPN core stand-in (see vpn/VpnManager.java): hands state changes to its listeners
// on the main thread.
package vpnkit;

import android.os.Handler;
import android.os.Looper;

import listener.StateListener;
import model.VpnStateEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StateDispatcher {
    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(VpnStateEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (StateListener listener : listeners) {
                listener.onStateChanged(event);
            }
        });
    }
}

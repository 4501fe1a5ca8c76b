// Part of the VPN core stand-in (see vpn/VpnManager.java): hears the core's state changes.
package listener;

import model.VpnStateEvent;

public interface StateListener {
    void onStateChanged(VpnStateEvent event);
}

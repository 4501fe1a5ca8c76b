// Part of the VPN core stand-in (see vpn/VpnManager.java): the core's error log.
package vpn.tooduproxy.fast.core;

import android.util.Log;

public final class VpnCore {
    private VpnCore() {
    }

    public static void logException(String message, Exception e) {
        Log.e("VpnCore", message == null ? "error" : message, e);
    }
}

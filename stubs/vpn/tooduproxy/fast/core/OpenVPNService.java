// Part of the VPN core stand-in (see vpn/VpnManager.java): the core's service. Bound with the
// action vpn.tooduproxy.fast.START_SERVICE it hands out an OpenVPNServiceInternal whose stopVpn
// disconnects. It opens no tunnel.
package vpn.tooduproxy.fast.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import vpn.VpnManager;

public class OpenVPNService extends VpnService {
    private static final String START_SERVICE = "vpn.tooduproxy.fast.START_SERVICE";

    private final IBinder binder = new OpenVPNServiceInternal.Stub() {
        @Override
        public void stopVpn(boolean replaceConnection) {
            VpnManager.get().disconnect();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }
}

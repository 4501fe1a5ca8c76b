// Part of the VPN core stand-in (see vpn/VpnManager.java): asks Android whether the app may run a
// VPN. Without consent it opens the system consent screen and reports false; the user then tries
// again.
package permission;

import android.content.Intent;
import android.net.VpnService;

import androidx.fragment.app.FragmentActivity;

public final class VpnPermissionChecker {
    private static final int REQUEST_CODE = 0x56504e;

    private VpnPermissionChecker() {
    }

    public static void checkerVpnPermission(FragmentActivity activity, Callback callback) {
        Intent consent = VpnService.prepare(activity);
        if (consent == null) {
            callback.onResult(true);
            return;
        }
        activity.startActivityForResult(consent, REQUEST_CODE);
        callback.onResult(false);
    }

    public interface Callback {
        void onResult(boolean has);
    }
}

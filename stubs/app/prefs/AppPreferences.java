// Part of the VPN core stand-in (see vpn/VpnManager.java): the core's own preferences file.
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("vpn_core", Context.MODE_PRIVATE);
    }
}

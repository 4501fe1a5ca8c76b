// Part of the VPN core stand-in (see vpn/VpnManager.java): the settings of the core's notification,
// written by the app at start. The stand-in shows no notification.
package notification;

import android.content.Intent;

public final class NotificationConfig {
    public static Intent launchIntent;
    public static boolean enabled;
    public static int mode;
    public static String appName;
    public static int iconRes;

    private NotificationConfig() {
    }
}

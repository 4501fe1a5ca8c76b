// Part of the VPN core stand-in (see VpnManager.java): packages the tunnel would leave out. The
// stand-in moves no packets, so it only keeps them.
package vpn;

import java.util.HashSet;

public final class ListenerHub {
    private static final ListenerHub INSTANCE = new ListenerHub();

    public HashSet<String> excepts = new HashSet<>();

    private ListenerHub() {
    }

    public static ListenerHub get() {
        return INSTANCE;
    }
}

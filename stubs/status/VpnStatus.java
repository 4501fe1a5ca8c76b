// Part of the VPN core stand-in (see vpn/VpnManager.java): whether an attempt is under way; the app
// sets it before connect, the core clears it when the attempt ends.
package status;

public final class VpnStatus {
    public static volatile boolean connecting;

    private VpnStatus() {
    }
}

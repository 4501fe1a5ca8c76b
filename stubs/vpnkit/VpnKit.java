// Part of the VPN core stand-in (see vpn/VpnManager.java): the core's entry point.
package vpnkit;

public final class VpnKit {
    private static final VpnKit INSTANCE = new VpnKit();

    public final StateDispatcher stateDispatcher = new StateDispatcher();

    private VpnKit() {
    }

    public static VpnKit getInstance() {
        return INSTANCE;
    }
}

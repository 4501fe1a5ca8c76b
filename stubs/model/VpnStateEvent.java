// Part of the VPN core stand-in (see vpn/VpnManager.java): a state change, with the routes tried.
package model;

import connection.ServerEntry;

import java.util.List;

public final class VpnStateEvent {
    private final VpnState state;
    private final List<ServerEntry> serverList;

    public VpnStateEvent(VpnState state, List<ServerEntry> serverList) {
        this.state = state;
        this.serverList = serverList;
    }

    public VpnState getState() {
        return state;
    }

    /** The routes tried in this attempt; null for states that carry none. */
    public List<ServerEntry> getServerList() {
        return serverList;
    }
}

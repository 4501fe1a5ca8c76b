// Part of the VPN core stand-in (see vpn/VpnManager.java): the states the core reports.
package model;

public enum VpnState {
    User_Disconnect, Connected, Preparation, Connecting, Exiting, Error
}

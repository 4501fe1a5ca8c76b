// Part of the VPN core stand-in (see vpn/VpnManager.java): credentials and the routes to try in order.
package connection;

import java.util.List;

public final class ServerProfile {
    public final String userName;
    public final String passWord;
    public final List<ServerRoute> routes;

    public ServerProfile(String userName, String passWord, List<ServerRoute> routes) {
        this.userName = userName;
        this.passWord = passWord;
        this.routes = routes;
    }
}

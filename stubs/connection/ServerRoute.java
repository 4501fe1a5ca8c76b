// Part of the VPN core stand-in (see vpn/VpnManager.java): one host:port to try, over TCP or UDP.
package connection;

public final class ServerRoute {
    private static final int DEFAULT_TIMEOUT = 5000;

    public final String host;
    public final String port;
    public final boolean udp;
    public final String alias;
    /** Milliseconds. */
    public final int timeout;

    public ServerRoute(String host, String port, boolean udp, String alias, int timeout) {
        this.host = host;
        this.port = port;
        this.udp = udp;
        this.alias = alias;
        this.timeout = timeout;
    }

    public ServerRoute(String host, String port, boolean udp, String alias) {
        this(host, port, udp, alias, DEFAULT_TIMEOUT);
    }
}

// Part of the VPN core stand-in (see vpn/VpnManager.java): the outcome of trying one route.
package connection;

public final class ServerEntry {
    public final int port;
    public final boolean failed;
    /** Milliseconds the attempt took. */
    public final long time;
    /** "tcp" or "udp". */
    public final String type;
    /** Set by the app's report queue. */
    public boolean pending;

    public ServerEntry(int port, boolean failed, long time, String type) {
        this.port = port;
        this.failed = failed;
        this.time = time;
        this.type = type;
    }
}

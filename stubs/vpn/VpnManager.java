// VPN core stand-in (a device-level VPN engine that no registry serves). connect() reports
// Preparation and Connecting, then tries each profile's routes in order (a TCP connect, or a UDP
// datagram that must be answered, within the route's timeout), records a ServerEntry per route, and
// reports Connected with them on the first route that answers (keeping that route as the app's
// "lastConnectedProfile" preference), or Error when none does.
// disconnect() reports User_Disconnect. States reach VpnKit's listeners on the main thread. It
// opens no tunnel and moves no packets.
package vpn;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPreferences;
import connection.ServerEntry;
import connection.ServerProfile;
import connection.ServerRoute;
import model.VpnState;
import model.VpnStateEvent;
import status.VpnStatus;
import vpnkit.VpnKit;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class VpnManager {
    private static final VpnManager INSTANCE = new VpnManager();

    /** Raised by each connect and disconnect, so an older attempt reports nothing more. */
    private volatile int attempt;

    private VpnManager() {
    }

    public static VpnManager get() {
        return INSTANCE;
    }

    public synchronized void connect(FragmentActivity activity, List<ServerProfile> profiles) {
        int mine = ++attempt;
        Context context = activity.getApplicationContext();
        List<ServerProfile> copy = new ArrayList<>(profiles);
        report(VpnState.Preparation, null);
        report(VpnState.Connecting, null);
        Thread thread = new Thread(() -> run(context, copy, mine), "vpn-connect");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void disconnect() {
        attempt++;
        VpnStatus.connecting = false;
        report(VpnState.User_Disconnect, null);
    }

    private void run(Context context, List<ServerProfile> profiles, int mine) {
        List<ServerEntry> entries = new ArrayList<>();
        for (ServerProfile profile : profiles) {
            for (ServerRoute route : profile.routes) {
                ServerEntry entry = probe(route);
                entries.add(entry);
                if (!entry.failed) {
                    finish(mine, VpnState.Connected, entries, () -> AppPreferences.getPreferences(context).edit()
                            .putString("lastConnectedProfile", route.host + ":" + route.port).apply());
                    return;
                }
            }
        }
        finish(mine, VpnState.Error, entries, null);
    }

    private synchronized void finish(int mine, VpnState state, List<ServerEntry> entries, Runnable onReport) {
        if (mine != attempt) {
            return;
        }
        VpnStatus.connecting = false;
        if (onReport != null) {
            onReport.run();
        }
        report(state, entries);
    }

    private static ServerEntry probe(ServerRoute route) {
        long start = System.currentTimeMillis();
        boolean failed = false;
        int port = -1;
        try {
            port = Integer.parseInt(route.port.trim());
            InetSocketAddress address = new InetSocketAddress(route.host, port);
            if (route.udp) {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setSoTimeout(route.timeout);
                    socket.connect(address);
                    byte[] probe = "probe".getBytes(StandardCharsets.US_ASCII);
                    socket.send(new DatagramPacket(probe, probe.length));
                    socket.receive(new DatagramPacket(new byte[512], 512));
                }
            } else {
                try (Socket socket = new Socket()) {
                    socket.connect(address, route.timeout);
                }
            }
        } catch (Exception e) {
            failed = true;
        }
        return new ServerEntry(port, failed, System.currentTimeMillis() - start, route.udp ? "udp" : "tcp");
    }

    private static void report(VpnState state, List<ServerEntry> entries) {
        VpnKit.getInstance().stateDispatcher.dispatch(new VpnStateEvent(state, entries));
    }
}

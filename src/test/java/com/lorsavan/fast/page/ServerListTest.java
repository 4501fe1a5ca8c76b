/*
 * Tests the server-selection page. Before opening it, the tests move the current selection to a
 * server named "localhost". Because all listed servers share one host, this keeps the optimal row
 * from also matching the current selection. The first test checks every row against VpsUtils'
 * cached servers, then picks one and expects a reconnect. The second test drives the refresh
 * button while offline, while the API is down, and with no stored list. For the last two cases it
 * waits in real time, because the list result is delivered off the main thread.
 */
package com.lorsavan.fast.page;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import androidx.recyclerview.widget.RecyclerView;
import apiserver.ApiServer;
import app.binding.ServerItemBaseBinding;
import app.binding.ServerListBindingBase;
import app.vpn.server.VpsUtils;
import clicks.ServerAdapter;
import com.lorsavan.fast.R;
import com.lorsavan.fast.tdpcore.base.TDPApp;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;
import host.AppTest;
import host.Host;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The server list. */
public class ServerListTest extends AppTest {
    /** The servers all share one host, so the current selection is put on another (this machine by name). */
    private static void selectionElsewhere() {
        // Copies every field of the current selection except the host, so only the host comparison
        // differs from the listed servers.
        Tdpserver s = VpsUtils.INSTANCE.getSelectedServer().getValue();
        VpsUtils.INSTANCE.getSelectedServer().setValue(new Tdpserver("localhost", s.getTdpcountry(), s.getTdpcountry_name(),
                s.getTdpalisa_name(), s.getTdpoports(), s.getEncryptPort(), s.getUserName(), s.getPassWord()));
    }

    private static SelectNodeActivity open(MainActivity main) {
        // Opens the list from home's icon, then waits up to 3 s for the page.
        main.binding.serverListIcon.performClick();
        return Host.waitFor(SelectNodeActivity.class, 3000);
    }

    /** Waits in real time, drawing no frames of the loading spinner, until the loading ends. */
    private static void loaded(ServerListBindingBase b) throws InterruptedException {
        // Waits at most 100 × 50 ms (5 s). The sleep lets the background work progress, and the
        // idle runs whatever it posted to the main thread.
        for (int i = 0; i < 100 && b.loadingLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list callback hides the loading views off the main thread right after it posts its
        // toast, so the toast may still be waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowTheServersAndChoosingOneReconnects() {
        MainActivity main = Host.homeLoaded();
        // The history value is taken as the optimal server. It is read before selectionElsewhere
        // replaces the current selection.
        Tdpserver optimal = VpsUtils.INSTANCE.getSelectedServerHistory().getValue();
        selectionElsewhere();
        SelectNodeActivity page = open(main);
        ServerListBindingBase b = (ServerListBindingBase) page.binding;
        assertEquals(optimal.getTdpalisa_name(), b.aliasText.getText().toString());
        assertEquals(R.drawable.ic_check, Host.icon(b.checkIcon));
        assertNotNull(b.countryFlag.getDrawable());

        RecyclerView list = b.serverList;
        // Every cached server is expected to be laid out as a row, so the list's children
        // correspond by index to getCachedServers.
        assertEquals(VpsUtils.INSTANCE.getCachedServers().size(), list.getChildCount());
        ServerItemBaseBinding other = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ServerItemBaseBinding row = ((ServerAdapter.Holder) list.getChildViewHolder(list.getChildAt(i))).getBinding();
            Tdpserver server = VpsUtils.INSTANCE.getCachedServers().get(i);
            assertEquals(server.getTdpalisa_name(), row.nameText.getText().toString());
            // The row shows half the stored ping, truncated to an int: a ping of 81 is shown as
            // the delay 40.
            assertEquals(page.getString(R.string.delay, (int) (server.getPingValue() / 2)), row.pingText.getText().toString());
            assertNotNull(row.flagImage.getDrawable());
            assertEquals(server == optimal ? R.drawable.ic_check : R.drawable.ic_check_default, Host.icon(row.checkIcon));
            // Keeps the last non-optimal row as the one to choose.
            if (server != optimal) {
                other = row;
            }
        }
        // The row's server is captured before the click, because the page finishes on click.
        Tdpserver chosen = other.server;
        other.getRoot().performClick();
        assertSame(chosen, VpsUtils.INSTANCE.getSelectedServer().getValue());
        assertTrue(page.isFinishing());
        ResultToSuccessActivity report = Host.waitFor(ResultToSuccessActivity.class, 20000);
        // A vpn state of 2 is what the test expects once connected. The selection is checked again
        // to confirm the reconnect did not replace it.
        assertEquals(Integer.valueOf(2), TDPApp.Companion.getVpnStateLiveData().getValue());
        assertSame(chosen, VpsUtils.INSTANCE.getSelectedServer().getValue());

        // The optimal row chooses the optimal server.
        report.finish();
        // The selection is moved off again so that choosing the optimal row is a real change.
        selectionElsewhere();
        page = open(main);
        ((ServerListBindingBase) page.binding).optimalInfoLayout.performClick();
        assertSame(optimal, VpsUtils.INSTANCE.getSelectedServer().getValue());
        assertTrue(page.isFinishing());
        Host.waitFor(ResultToSuccessActivity.class, 20000);
    }

    @Test
    public void refreshFetchesTheListAgainOrToastsWhenOfflineOrFailing() throws Exception {
        SelectNodeActivity page = open(Host.homeLoaded());
        ServerListBindingBase b = (ServerListBindingBase) page.binding;
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the page treat the device as offline. The original info is
        // saved so it can be restored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        b.toolbarBinding.refreshButton.performClick();
        // One 100 ms step is enough for the offline toast, because no fetch is started.
        Host.run(100);
        assertEquals(page.getString(R.string.tip_not_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, b.loadingLayout.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);

        int port = Host.startServer();
        // Stopping the API makes the fetch fail. The finally block restarts it on the same port,
        // so later steps and tests reach it even if the wait throws.
        ApiServer.stop();
        try {
            b.toolbarBinding.refreshButton.performClick();
            loaded(b);
        } finally {
            ApiServer.start(port);
        }
        assertEquals("Refresh failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, b.loadingLayout.getVisibility());
        // The page is expected to give touch back (no FLAG_NOT_TOUCHABLE) and stay open after a
        // failure.
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertFalse(page.isFinishing());

        // With no stored list, refresh must fetch one, and that fetch is what leads the page to
        // choose a server and close.
        Host.prefs().edit().remove("tdp_vpn_list").commit();
        b.toolbarBinding.refreshButton.performClick();
        assertEquals(View.VISIBLE, b.loadingLayout.getVisibility());
        // Back is expected to be ignored while the loading layout is visible.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // The list arrives, a server is chosen from it, and the page closes.
        loaded(b);
        assertTrue(page.isFinishing());
        assertFalse(Host.prefs().getString("tdp_vpn_list", "").isEmpty());
    }
}

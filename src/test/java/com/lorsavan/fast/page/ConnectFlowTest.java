/*
 * Drives the home screen through Host. The first test connects to the selected server, checks the
 * success page and the server report sent to ApiServer, then disconnects and checks the disconnect
 * page. The second test selects a server with nothing listening and checks the failure page, the
 * toast and the status text. VPN state is read from TDPApp's LiveData: 2 after connecting, 0 after
 * disconnecting and 5 after a failed connection.
 */
package com.lorsavan.fast.page;

import android.view.View;
import apiserver.ApiServer;
import app.binding.SpeedBindingBase;
import app.binding.StatusBaseBinding;
import app.vpn.server.VpsUtils;
import com.google.gson.JsonObject;
import com.lorsavan.fast.R;
import com.lorsavan.fast.tdpcore.base.TDPApp;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;
import host.AppTest;
import host.Host;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** Connect from home, disconnect, and a connection that fails. */
public class ConnectFlowTest extends AppTest {
    private static Integer state() {
        return TDPApp.Companion.getVpnStateLiveData().getValue();
    }

    @Test
    public void connectReportsThenDisconnectReports() throws Exception {
        MainActivity main = Host.home();
        Tdpserver server = VpsUtils.INSTANCE.getSelectedServer().getValue();
        // Counting the reports first means only reports sent after the click are searched.
        int reports = ApiServer.reports().size();
        main.binding.connectLay.performClick();

        ResultToSuccessActivity connected = Host.waitFor(ResultToSuccessActivity.class, 15000);
        assertEquals(Integer.valueOf(2), state());
        assertEquals("Connected", main.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, main.binding.connectedTimer.getVisibility());
        SpeedBindingBase report = (SpeedBindingBase) connected.binding;
        assertEquals(server.getTdphost(), report.hostText.getText().toString());
        assertTrue(report.downloadSpeedText.getText().toString().endsWith("Mbps"));

        // 3 s after connecting, the server and its per-port results are reported to the API.
        JsonObject sent = null;
        // The loop polls at most 100 times, advancing Host and sleeping 100 ms each time, so the
        // wait is bounded at about ten seconds. The last report whose path ends with "tdpserver"
        // wins.
        for (int i = 0; i < 100 && sent == null; i++) {
            Host.run(100);
            Thread.sleep(100);
            for (JsonObject r : ApiServer.reports().subList(reports, ApiServer.reports().size())) {
                if (r.get("path").getAsString().endsWith("tdpserver")) {
                    sent = r.getAsJsonObject("payload");
                }
            }
        }
        assertNotNull("server report", sent);
        assertEquals(server.getTdphost(), sent.getAsJsonObject("tdpcurrentServer").get("tdpserverIp").getAsString());
        // The first port entry reported for the current server must have tdpstatus 1.
        assertEquals(1, sent.getAsJsonObject("tdpcurrentServer").getAsJsonArray("tdpportsInfo").get(0).getAsJsonObject().get("tdpstatus").getAsInt());

        connected.finish();
        // Host is advanced after finishing the success page, so that home is back in front before
        // the second click.
        Host.run(3000);
        assertSame(main, Host.follow());
        main.binding.connectLay.performClick();
        ResultToDisconnectActivity disconnected = Host.waitFor(ResultToDisconnectActivity.class, 5000);
        assertEquals(Integer.valueOf(0), state());
        StatusBaseBinding status = (StatusBaseBinding) disconnected.binding;
        // The duration has to read between 00:00:02 and 00:00:09.
        assertTrue(status.durationText.getText().toString().matches("00:00:0[2-9]"));
        // The traffic text is a possibly negative number, with at most one decimal digit, followed
        // by KB, MB or GB.
        assertTrue(status.trafficNameText.getText().toString().matches("-?\\d+(\\.\\d)? (KB|MB|GB)"));
        assertEquals(server.getTdphost(), status.serverHostText.getText().toString());
    }

    @Test
    public void unreachableServerShowsTipAndFailedReport() {
        MainActivity main = Host.home();
        // Nothing listens on port 9 of this machine.
        VpsUtils.INSTANCE.getSelectedServer().setValue(new Tdpserver("127.0.0.1", "us", "United States", "Closed", "tcp:9,udp:9", "", "u", "p"));
        main.binding.connectLay.performClick();
        Host.waitFor(ResultToFailedActivity.class, 15000);
        assertEquals(Integer.valueOf(5), state());
        // The failure shows the abnormal-connection tip as a toast, and home's status falls back
        // to "Disconnect".
        assertEquals(main.getString(R.string.tip_abnormal_vpn_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("Disconnect", main.binding.statusText.getText().toString());
    }
}

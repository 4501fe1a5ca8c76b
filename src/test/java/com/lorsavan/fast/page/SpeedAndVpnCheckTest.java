/*
 * Tests the speed test and the VPN check together with their result pages. The back helper presses
 * back and answers the ExitDialog, either staying or leaving. The first two tests stay, so the
 * running work ends on its own and opens its result page. The last test leaves, and then expects
 * Host.drain to find nothing still pending after the waits.
 */
package com.lorsavan.fast.page;

import android.content.Intent;
import android.view.View;
import app.binding.SpeedResultBindingBase;
import app.binding.VpnResultBindingBase;
import app.dialog.ExitDialog;
import com.lorsavan.fast.R;
import host.AppTest;
import host.Host;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** The speed test and the VPN check, their result pages, and back while they run. */
public class SpeedAndVpnCheckTest extends AppTest {
    /** Presses back and answers the exit dialog: left confirms, right stays. */
    private static void back(android.app.Activity page, boolean leave) {
        // Back is expected to show the exit dialog instead of finishing at once.
        page.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The left button leaves and the right button stays. The last assertion checks that only
        // leaving finishes the page.
        dialog.findViewById(leave ? R.id.left : R.id.right).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(leave, page.isFinishing());
    }

    @Test
    public void speedTestShowsItsResultThenLeadsToTheVpnCheck() {
        SpeedTestASDActivity test = Host.launch(SpeedTestASDActivity.class, new Intent());
        // Host.drain runs before back, so the test is under way when the exit dialog is answered.
        Host.drain();
        back(test, false);
        SpeedTestResultASDActivity result = Host.waitFor(SpeedTestResultASDActivity.class, 5000);
        assertTrue(test.isFinishing());
        // The speed is passed as an extra. The default of -1 would fail the range check if the
        // extra were missing.
        int speed = result.getIntent().getIntExtra("speed", -1);
        assertTrue(speed >= 300 && speed <= 800);
        // 2.5 s lets the result page's display settle before its texts and icons are read.
        Host.run(2500);
        SpeedResultBindingBase b = (SpeedResultBindingBase) result.binding;
        assertEquals(result.getString(R.string.speed, speed), b.speedResultText.getText().toString());
        assertEquals(R.drawable.ic_check_round, Host.icon(b.nwtImg3));
        // The fourth icon is checked only when the speed is above 500: 501 shows it and 500 does
        // not.
        assertEquals(speed > 500, Host.icon(b.nwtImg4) == R.drawable.ic_check_round);
        assertSame(VpnChecknvsifActivity.class, Host.opened(b.speedKey));
        assertTrue(result.isFinishing());
    }

    @Test
    public void vpnCheckShowsItsResultWhichOffersToConnectUnlessConnected() {
        // The start-up server list lands first, so the selection is one of its servers.
        Host.homeLoaded();
        VpnChecknvsifActivity check = Host.launch(VpnChecknvsifActivity.class, new Intent());
        back(check, false);
        // The check is given up to 7 s to finish and open its result.
        VpnCheckResultnvsifActivity result = Host.waitFor(VpnCheckResultnvsifActivity.class, 7000);
        assertTrue(check.isFinishing());
        VpnResultBindingBase b = (VpnResultBindingBase) result.binding;
        assertEquals("Now go connect to VPN and use it.", b.statusText.getText().toString());
        assertSame(SpeedTestASDActivity.class, Host.opened(b.actionButton));
        assertTrue(result.isFinishing());

        // A second result page is launched on its own to test the connect button while still
        // disconnected.
        result = Host.launch(VpnCheckResultnvsifActivity.class, new Intent());
        b = (VpnResultBindingBase) result.binding;
        assertEquals(View.VISIBLE, b.connectButton.getVisibility());
        b.connectButton.performClick();
        assertTrue(result.isFinishing());
        // Connecting goes through the connect flow, so the test waits up to 20 s for the connected
        // report before a third result page is checked.
        Host.waitFor(ResultToSuccessActivity.class, 20000);
        b = (VpnResultBindingBase) Host.launch(VpnCheckResultnvsifActivity.class, new Intent()).binding;
        assertEquals("It\u2019s faster and safer .", b.statusText.getText().toString());
        assertEquals(View.GONE, b.connectButton.getVisibility());
    }

    @Test
    public void confirmingBackStopsTheRunningTestOrCheck() {
        SpeedTestASDActivity test = Host.launch(SpeedTestASDActivity.class, new Intent());
        Host.drain();
        // Leaving finishes the speed test page. Host.follow then moves to whatever it opened.
        back(test, true);
        Host.follow();
        // The waits (4 s here, 6 s below) cover the time each job would otherwise take. Host.drain
        // returning null means nothing from it is left to run.
        Host.run(4000);
        assertNull(Host.drain());
        // The check's page is left finishing but alive, so only the cancel stops it.
        VpnChecknvsifActivity check = Host.launch(VpnChecknvsifActivity.class, new Intent());
        Host.drain();
        back(check, true);
        Host.run(6000);
        assertNull(Host.drain());
    }
}

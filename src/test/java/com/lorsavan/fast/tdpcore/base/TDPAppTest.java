/*
 * Tests the application class's start-up and its connection bookkeeping. The first test checks
 * what start-up leaves behind: one state listener, the stored and applied ad config, scheduled
 * messages 0 and 2 on the time handler, a stored server list with a selection, and a splash with
 * origin 1 when an activity comes to the foreground. The second test edits the stored config and
 * the stored connect counters, connects from home, and then advances the main looper past the
 * 60-minute fallback to check the automatic disconnect.
 */
package com.lorsavan.fast.tdpcore.base;

import android.content.Intent;
import android.os.Looper;
import app.ads.AdManager;
import app.main.TimeHandler;
import app.vpn.server.VpnStateListener;
import app.vpn.server.VpsUtils;
import com.lorsavan.fast.page.AboutActivity;
import com.lorsavan.fast.page.LaunchActivity;
import com.lorsavan.fast.page.MainActivity;
import com.lorsavan.fast.page.ResultToSuccessActivity;
import host.AppTest;
import host.Host;
import java.time.Duration;
import listener.StateListener;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import vpnkit.VpnKit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App start, the background schedule and the connection bookkeeping. */
public class TDPAppTest extends AppTest {
    /**
     * The application's TimeHandler. The tests inspect it through hasMessages with the what codes
     * 0, 1 and 2.
     */
    private static TimeHandler schedule() {
        return TDPApp.accessor.getTimeHandler();
    }

    @Test
    public void startAppliesConfigFetchesFromTheApiAndSchedules() {
        int listeners = 0;
        // Counts only listeners whose class is exactly VpnStateListener, so other kinds of
        // listeners and subclasses are ignored.
        for (StateListener l : VpnKit.getInstance().stateDispatcher.listeners) {
            listeners += l.getClass() == VpnStateListener.class ? 1 : 0;
        }
        assertEquals("one state listener, whatever earlier starts left", 1, listeners);
        assertTrue(Host.prefs().getString("tdp_global_config", "").contains("tdpadCfgs"));
        assertTrue(AdManager.INSTANCE.getConfigs().containsKey("connect"));

        // Polls in 100 ms steps for up to 10 s until both refresh messages are queued.
        for (int i = 0; i < 100 && !(schedule().hasMessages(0) && schedule().hasMessages(2)); i++) {
            Host.run(100);
        }
        assertTrue("config refresh scheduled", schedule().hasMessages(0));
        assertTrue("server list refresh scheduled", schedule().hasMessages(2));
        assertTrue(Host.prefs().getString("tdp_vpn_list", "").contains("38101"));
        assertNotNull(VpsUtils.INSTANCE.getSelectedServer().getValue());

        // Coming to the foreground brings up the splash again.
        Host.launch(AboutActivity.class, new Intent());
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(1, splash.getIntExtra("origin", 0));
    }

    @Test
    public void connectResumesTimeStoresBaselineAndDisconnectsAfterMaxTime() {
        MainActivity main = Host.home();
        String config = Host.prefs().getString("tdp_global_config", "");
        assertTrue(config.contains("\"maxConnectTime\":60,"));
        // Removes maxConnectTime together with its trailing comma, so the JSON stays valid. It
        // stores 120 counted seconds, with the last count taken 30 s ago.
        Host.prefs().edit().putString("tdp_global_config", config.replace("\"maxConnectTime\":60,", ""))
                .putInt("tdp_count_connect_second", 120)
                .putLong("tdp_count_connect_time", System.currentTimeMillis() - 30_000).commit();
        main.binding.connectLay.performClick();
        Host.waitFor(ResultToSuccessActivity.class, 15000);
        // 120 stored seconds plus the 30 s since the stored time gives at least 150.
        assertTrue("count resumed from 150 s", TDPApp.Companion.getTickCount() >= 150);
        assertTrue(Host.prefs().contains("ConnectedTraffic"));
        assertTrue("auto-disconnect scheduled", schedule().hasMessages(1));
        // Message 2 is expected to be removed on connect and message 1 to be queued.
        assertFalse("list refresh paused while connected", schedule().hasMessages(2));

        // The saved config lacks maxConnectTime, which falls back to its 60 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        Host.run(500);
        assertEquals(Integer.valueOf(0), TDPApp.Companion.getVpnStateLiveData().getValue());
        // A state of 0 is what the test expects after the disconnect, and the counted seconds are
        // expected to be removed.
        assertFalse(Host.prefs().contains("tdp_count_connect_second"));
    }
}

/*
 * Tests home-screen extras: the native ad loaded for "home", the four entries that open their
 * pages, and the guide dialog that asks to connect. core dispatches a VPN core state and then
 * idles the main looper, so observers have run before the assertions. guides() counts every
 * GuideDialog shown so far in the test.
 */
package com.lorsavan.fast.page;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.ads.AdManager;
import app.dialog.GuideDialog;
import com.lorsavan.fast.R;
import com.lorsavan.fast.tdpcore.base.TDPApp;
import host.AppTest;
import host.Host;
import java.util.List;
import java.util.stream.Collectors;
import model.VpnState;
import model.VpnStateEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import vpnkit.VpnKit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's guide dialog, entries and native ad. */
public class HomeExtrasTest extends AppTest {
    private static void core(VpnState state) {
        VpnKit.getInstance().stateDispatcher.dispatch(new VpnStateEvent(state, null));
        // Idling the main looper delivers the dispatched state to home's observers before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Dialog> guides() {
        // ShadowDialog keeps every dialog shown, closed or not, so this count only ever grows
        // within a test.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GuideDialog).collect(Collectors.toList());
    }

    @Test
    public void homeShowsItsNativeAdAndItsEntriesOpenTheirPages() {
        // As the splash does before it opens home.
        AdManager.INSTANCE.loadAds("home");
        // The loop polls up to 50 times, advancing Host 100 ms each time, until a state for "home"
        // exists.
        for (int i = 0; i < 50 && !AdManager.INSTANCE.getStates().containsKey("home"); i++) {
            Host.run(100);
        }
        MainActivity main = Host.home();
        // Home must have added exactly one ad view, and its title must be filled in.
        assertEquals(1, main.binding.adsContainer.getChildCount());
        assertFalse(((TextView) main.binding.adsContainer.findViewById(R.id.ad_title)).getText().toString().isEmpty());

        // Host.opened clicks a view and returns the activity class it started, or null if nothing
        // started.
        assertSame(SpeedTestASDActivity.class, Host.opened(main.binding.speedLay));
        assertSame(VpnChecknvsifActivity.class, Host.opened(main.binding.clearLay));
        assertSame(PositionActivity.class, Host.opened(main.binding.animationView));
        assertSame(SettingActivity.class, Host.opened(main.binding.statusIcon));

        // While the VPN core prepares a connection, the two entries only tip.
        core(VpnState.Preparation);
        assertNull(Host.opened(main.binding.speedLay));
        assertNull(Host.opened(main.binding.clearLay));
        assertEquals(main.getString(R.string.connecting_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideAsksToConnectWhenTheConfigSaysSoAndNotWhileConnected() {
        // The start-up fetch of the config (which applies it again) lands first.
        Host.homeLoaded();
        // AdManager.applyConfig keeps the config's homeGuideSwitch here.
        TDPApp.Companion.setAdsEnabled(true);
        Host.home();
        assertEquals(1, guides().size());
        Dialog guide = guides().get(0);
        // Agreeing closes the guide and starts a connection, which has to reach the success page
        // within 20 s.
        guide.findViewById(R.id.agree).performClick();
        assertFalse(guide.isShowing());
        Host.waitFor(ResultToSuccessActivity.class, 20000);

        // Home opened again while connected: the switch is on, and still no guide.
        TDPApp.Companion.setAdsEnabled(true);
        Host.launch(MainActivity.class, new Intent());
        // The count is still 1, so opening home while connected shows no new guide.
        assertEquals(1, guides().size());
    }
}

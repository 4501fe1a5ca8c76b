/*
 * Tests the report pages (failed, connected and disconnected) and the speed and check result
 * pages. Each button is pressed on a freshly launched page, and the test checks both which
 * activity was opened and that the page finished. Pages that reconnect are followed until
 * ResultToSuccessActivity appears. The second test sets AdManager.funcIntoSwitch so the feature
 * entries pass through the connect ad, and expects the same destinations as without the switch.
 */
package com.lorsavan.fast.page;

import android.content.Intent;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.ads.AdManager;
import app.binding.ListBaseBinding;
import app.binding.SpeedBindingBase;
import app.binding.SpeedResultBindingBase;
import app.binding.StatusBaseBinding;
import app.binding.VpnResultBindingBase;
import app.main.BaseBindingActivity;
import host.AppTest;
import host.Host;
import java.util.function.Function;
import org.junit.Test;

import static org.junit.Assert.*;

/** The report pages' buttons (and, with funcIntoSwitch, the entries that go through the connect ad). */
public class ResultPagesTest extends AppTest {
    /** Opens a fresh page, clicks its button, checks that the page closed and returns what it opened. */
    private static <T extends BaseBindingActivity<ViewDataBinding>> Class<?> tap(Class<T> cls, Function<ViewDataBinding, View> button) {
        // A new page each time, because every button under test finishes its page.
        T page = Host.launch(cls, new Intent());
        // Host.opened clicks the view and returns the class of the activity it led to, which the
        // caller compares with assertSame.
        Class<?> next = Host.opened(button.apply(page.binding));
        assertTrue(cls.getSimpleName() + " stays", page.isFinishing());
        return next;
    }

    @Test
    public void reportButtonsOpenTheirPagesOrReconnect() {
        // The home page has to be loaded so that a reconnect has a selected server and the connect
        // flow can run.
        Host.homeLoaded();
        assertSame(SelectNodeActivity.class, tap(ResultToFailedActivity.class, b -> ((ListBaseBinding) b).serverListText));
        // Try again reconnects, so it gets no tap call. It is followed up to 20 s until the
        // connected report opens.
        ResultToFailedActivity failed = Host.launch(ResultToFailedActivity.class, new Intent());
        ((ListBaseBinding) failed.binding).tryAgainButton.performClick();
        assertTrue(failed.isFinishing());
        // Closes the connected report so that the later launches of ResultToSuccessActivity start
        // from a fresh page.
        Host.waitFor(ResultToSuccessActivity.class, 20000).finish();

        assertSame(SelectNodeActivity.class, tap(ResultToSuccessActivity.class, b -> ((SpeedBindingBase) b).nodeButton));
        assertSame(VpnChecknvsifActivity.class, tap(ResultToSuccessActivity.class, b -> ((SpeedBindingBase) b).clearButton));
        assertSame(SpeedTestASDActivity.class, tap(ResultToSuccessActivity.class, b -> ((SpeedBindingBase) b).speedButton));
        assertSame(VpnChecknvsifActivity.class, tap(ResultToDisconnectActivity.class, b -> ((StatusBaseBinding) b).clearButton));
        assertSame(SpeedTestASDActivity.class, tap(ResultToDisconnectActivity.class, b -> ((StatusBaseBinding) b).speedButton));
        // Reconnect shows the connect ad, then home connects again.
        ResultToDisconnectActivity disconnected = Host.launch(ResultToDisconnectActivity.class, new Intent());
        ((StatusBaseBinding) disconnected.binding).reconnectButton.performClick();
        // The ad and the connection can take a while, hence the 20 s wait. Only after that is the
        // disconnected page checked as finishing.
        Host.waitFor(ResultToSuccessActivity.class, 20000);
        assertTrue(disconnected.isFinishing());
    }

    @Test
    public void withFuncIntoSwitchEntriesPassTheConnectAdThenOpenTheSamePages() {
        // main is kept to click its speed and check tiles after the report pages.
        MainActivity main = Host.homeLoaded();
        // The next start applies the config's switch again.
        AdManager.funcIntoSwitch = true;
            // With the switch on, every entry is expected to lead to the same page as without it,
            // so only the destination is asserted.
            assertSame(VpnChecknvsifActivity.class, tap(ResultToDisconnectActivity.class, b -> ((StatusBaseBinding) b).clearButton));
            assertSame(VpnChecknvsifActivity.class, tap(ResultToSuccessActivity.class, b -> ((SpeedBindingBase) b).clearButton));
            assertSame(VpnChecknvsifActivity.class, tap(SpeedTestResultASDActivity.class, b -> ((SpeedResultBindingBase) b).speedKey));
            assertSame(SpeedTestASDActivity.class, tap(VpnCheckResultnvsifActivity.class, b -> ((VpnResultBindingBase) b).actionButton));
            // The home tiles are clicked on the page that is still open, so it is not expected to
            // finish.
            assertSame(SpeedTestASDActivity.class, Host.opened(main.binding.speedLay));
            assertSame(VpnChecknvsifActivity.class, Host.opened(main.binding.clearLay));
    }
}

/*
 * Tests the splash screen. Each test launches LaunchActivity with an "origin" extra and then polls
 * the main looper in 100 ms steps until a dialog shows or a page opens. The first test expects the
 * privacy dialog only on the first cold start. The second forces the update dialog by editing the
 * stored config before the splash reads it. The third expects a launch with origin 1 to finish by
 * itself and hand back the MainActivity that was already open.
 */
package com.lorsavan.fast.page;

import android.app.Dialog;
import android.content.Intent;
import app.dialog.AgreeDialog;
import app.dialog.UpdateDialog;
import com.google.android.gms.ads.MobileAds;
import com.lorsavan.fast.R;
import com.lorsavan.fast.tdpcore.base.TDPApp;
import host.AppTest;
import host.Host;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** The splash, its start ad, the privacy and update dialogs, and the return from background. */
public class LaunchActivityTest extends AppTest {
    /**
     * Launches the splash with the given origin and moves on to whatever Host.follow does next, so
     * a test sees the page after any redirect has started.
     */
    private static LaunchActivity splash(int origin) {
        LaunchActivity splash = Host.launch(LaunchActivity.class, new Intent().putExtra("origin", origin));
        Host.follow();
        return splash;
    }

    /**
     * Advances the main looper 100 ms at a time and returns the first dialog that is showing, or
     * null once ms has run out. For example, 4000 gives at most 40 steps.
     */
    private static Dialog dialogWithin(long ms) {
        for (long t = 0; t < ms; t += 100) {
            Host.run(100);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void coldStartAsksPrivacyOnceThenGoesHome() {
        // No ad can load: the splash waits at most StartLoadTime (3 s) for it.
        MobileAds.setLoadsFailForTest(true);
        splash(LaunchActivity.DEFAULT_ORIGIN);
        Dialog agree = dialogWithin(4000);
        assertTrue(agree instanceof AgreeDialog);
        agree.findViewById(R.id.content).performClick();
        Host.waitFor(MainActivity.class, 3000);

        // Clears the remembered latest dialog so that the privacy dialog from the first launch
        // cannot satisfy the null check below.
        ShadowDialog.reset();
        splash(LaunchActivity.DEFAULT_ORIGIN);
        assertNull("agreed before", dialogWithin(4000));
        Host.waitFor(MainActivity.class, 3000);
    }

    @Test
    public void versionInTheUpdateRangeIsAskedToUpdate() {
        // Wait for the API's config, then mark this version (22) as one to update.
        for (int i = 0; i < 100 && !TDPApp.accessor.getTimeHandler().hasMessages(0); i++) {
            Host.run(100);
        }
        android.content.SharedPreferences prefs = Host.prefs();
        // Agreeing first keeps the privacy dialog from showing before the update dialog. If the
        // stored config lacks the exact text "tdpappVerMax":21, replace changes nothing and the
        // UpdateDialog assertion fails.
        prefs.edit().putBoolean("tdp_agree", true)
                .putString("tdp_global_config", prefs.getString("tdp_global_config", "").replace("\"tdpappVerMax\":21", "\"tdpappVerMax\":22")).commit();
        LaunchActivity launch = splash(LaunchActivity.DEFAULT_ORIGIN);
        Dialog update = dialogWithin(5000);
        assertTrue(update instanceof UpdateDialog);
        // The right button is expected to finish the splash at once and still reach MainActivity.
        update.findViewById(R.id.right).performClick();
        assertTrue(launch.isFinishing());
        Host.waitFor(MainActivity.class, 3000);
    }

    @Test
    public void fromBackgroundShowsTheAdAndReturns() {
        // Home is opened first so that the splash launched with origin 1 has a page to return to.
        MainActivity main = Host.home();
        LaunchActivity splash = splash(1);
        // Four seconds covers the splash's wait and its start ad before the finishing check.
        Host.run(4000);
        assertTrue(splash.isFinishing());
        assertSame(main, Host.follow());
    }
}

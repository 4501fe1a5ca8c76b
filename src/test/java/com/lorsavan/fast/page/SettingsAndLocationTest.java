/*
 * Tests the settings page and the IP location page. The settings rows are clicked through
 * Host.started, which returns the intent each click sent, or null when no activity was started;
 * the rate row shows a dialog instead. The About row is followed to its page after the package's
 * versionName has been overwritten in the shadow package manager. The location page first waits
 * for the API's answer, then loads stored JSON directly, and finally refreshes back to the API's
 * answer.
 */
package com.lorsavan.fast.page;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.binding.LocationBaseBinding;
import app.binding.SettingsBindingBase;
import app.dialog.RatingDialog;
import com.lorsavan.fast.R;
import host.AppTest;
import host.Host;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings rows, and the IP location page with its refresh. */
public class SettingsAndLocationTest extends AppTest {
    /**
     * Polls in 100 ms steps for up to 10 s. contentEquals compares the view's CharSequence without
     * converting it first. The final assertEquals reports the last text if it never matched.
     */
    private static void waitText(TextView view, String text) {
        for (int i = 0; i < 100 && !text.contentEquals(view.getText()); i++) {
            Host.run(100);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void settingsRowsRateShareShowAboutAndOpenPrivacy() {
        SettingActivity settings = Host.launch(SettingActivity.class, new Intent());
        SettingsBindingBase b = (SettingsBindingBase) settings.binding;
        // Rating opens a dialog, not an activity, so no intent is expected.
        assertNull(Host.started(b.rateLayout));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        rating.dismiss();

        // Share is expected to wrap a plain-text ACTION_SEND in a chooser, with the store link as
        // the text.
        Intent share = Host.started(b.shareLayout);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorsavan.fast", text.getStringExtra(Intent.EXTRA_TEXT));

        Intent privacy = Host.started(b.privacyLayout);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://lorsavan.example/privacy", privacy.getDataString());

        // The About page shows the package's own versionName, whatever it is.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "2.5";
        b.aboutLayout.performClick();
        AboutActivity about = (AboutActivity) Host.follow();
        assertEquals("Version 2.5", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void locationShowsWhereTheApiPlacesThisMachineAndRefreshFetchesAgain() {
        // A distinct city that the API would never return, so the direct load can be told apart
        // from a fetch.
        String london = "{\"ip\":\"127.0.0.2\",\"city\":\"London\",\"region\":\"England\",\"country\":\"GB\"}";
        PositionActivity page = Host.launch(PositionActivity.class, new Intent());
        LocationBaseBinding b = (LocationBaseBinding) page.binding;
        // The API server replacement places loopback in San Jose.
        waitText(b.cityContent, "San Jose");
        assertEquals("California", b.regionContent.getText().toString());
        assertEquals("US", b.countryContent.getText().toString());
        assertEquals("127.0.0.1", b.toolbar.hostText.getText().toString());
        assertEquals(View.VISIBLE, b.toolbar.nationLayout.getVisibility());
        assertNotNull(b.toolbar.flagImage.getDrawable());

        Host.prefs().edit().putString("tdp_ip_json", london).commit();
        // loadIpInfo reads tdp_ip_json and fills the views synchronously, so the city is checked
        // without advancing the looper.
        page.loadIpInfo();
        assertEquals("London", b.cityContent.getText().toString());
        // Refresh is expected to ignore the stored London entry and fetch again from the API.
        b.toolbar.refreshButton.performClick();
        waitText(b.cityContent, "San Jose");
    }
}

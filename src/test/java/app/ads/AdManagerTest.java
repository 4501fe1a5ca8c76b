/*
 * Tests AdManager's loading, caching, daily caps and showing of ads on a launched AboutActivity.
 * Each test first calls settle, which waits until the app's config fetch has been applied and then
 * clears the cached ad states, so later loads start from nothing. Helpers add places with weighted
 * sources to AdManager's config map, load a place and poll the main looper until a new entry
 * appears, and show a place while recording what its callback received. Paid-value reports are
 * counted from what the ApiServer stub received.
 */
package app.ads;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import apiserver.ApiServer;
import app.vpn.server.VpsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsavan.fast.page.AboutActivity;
import com.lorsavan.fast.tdpcore.base.TDPApp;
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel;
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadCfg;
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadSource;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;
import host.AppTest;
import host.Host;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import prefs.AppPreferences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AdManagerTest extends AppTest {
    private static final String PREFIX = AdManager.adUnitPrefix;
    private final AdManager ads = AdManager.INSTANCE;
    /**
     * Tests change this map directly to plant, remove or inspect the cached entry of a place.
     */
    private final Map<String, AdEntry> states = ads.getStates();
    /**
     * A single slot the show lambda writes into. show sets it to "none" first, so a null value
     * proves the callback ran with null.
     */
    private final Object[] result = new Object[1];
    private AboutActivity page;
    /**
     * The selected server when the test class is created, put back after each test because several
     * tests replace it.
     */
    private final Tdpserver server = VpsUtils.INSTANCE.getSelectedServer().getValue();

    /** A page to show ads on, once TDPApp's config fetch has been applied (it replaces places). */
    private void settle() {
        page = Host.launch(AboutActivity.class, new Intent());
        // Polls in 50 ms steps, up to 200 times, until the time handler has message 0 queued,
        // which shows the fetched config has been applied.
        for (int i = 0; i < 200 && !TDPApp.accessor.getTimeHandler().hasMessages(0); i++) {
            Host.run(50);
        }
        // Cleared after the wait because applying the config replaces places. The VPN state is
        // reset to 0 so that no test starts connected.
        states.clear();
        TDPApp.Companion.getVpnStateLiveData().setValue(0);
    }

    @After
    public void restore() {
        VpsUtils.INSTANCE.getSelectedServer().setValue(server);
    }

    private void place(String name, TdpadSource... sources) {
        // Switched on, and the sources are copied into an ArrayList because Arrays.asList gives a
        // fixed-size list.
        ads.getConfigs().put(name, new TdpadCfg(true, name, new ArrayList<>(Arrays.asList(sources))));
    }

    private static TdpadSource source(String id, int weight, String type) {
        return new TdpadSource(0, id, weight, type);
    }

    private AdEntry await(String place, AdEntry other) {
        // Waits until the place holds an entry that is neither missing nor the given older one, up
        // to 100 steps of 50 ms, then fails if none came.
        for (int i = 0; i < 100 && (states.get(place) == null || states.get(place) == other); i++) {
            Host.run(50);
        }
        assertNotNull("an ad for " + place, states.get(place));
        assertNotSame(other, states.get(place));
        return states.get(place);
    }

    private AdEntry load(String place) {
        // Removed first, so await cannot pass on an entry left from earlier.
        states.remove(place);
        ads.loadAds(place);
        return await(place, null);
    }

    private void show(String place, FrameLayout container) {
        result[0] = "none";
        ads.showAd(page, place, container, r -> {
            result[0] = r;
            return Unit.INSTANCE;
        });
    }

    private static int reported(String adId) {
        int n = 0;
        // Counts only reports whose payload has a tdpvalues array whose first element's tdpadid
        // equals the given id. Other reports are skipped.
        for (JsonObject r : ApiServer.reports()) {
            JsonObject payload = r.getAsJsonObject("payload");
            if (payload.has("tdpvalues")
                    && adId.equals(payload.getAsJsonArray("tdpvalues").get(0).getAsJsonObject().get("tdpadid").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void connectAdLoadsShowsAndReportsItsPaidValue() throws Exception {
        settle();
        // Uses the stub server's own config, with every place's first source renamed to
        // job-<place> so each ad can be traced to its report.
        TdpConfigModel config = new Gson().fromJson(Files.readString(Paths.get("stubs/apiserver/config.json")), TdpConfigModel.class);
        for (TdpadCfg cfg : config.getTdpadCfgs()) {
            cfg.getTdpadSource().get(0).setTdpplaceId("job-" + cfg.getTdpadPlace());
        }
        ads.applyConfig(config);
        // A connected state and a selected server are set before showing, because the last test
        // shows a paid value is reported only with both.
        TDPApp.Companion.getVpnStateLiveData().setValue(2);
        VpsUtils.INSTANCE.getSelectedServer().setValue(new Tdpserver("127.0.0.1", "us", "United States", "US 01", "tcp:1", "", "", ""));
        AdEntry connect = load("connect");
        assertEquals(PREFIX + "job-connect", connect.getAdId());
        assertTrue(connect.getExtra() instanceof InterstitialAd);
        show("connect", null);
        // Up to 100 polls of 100 ms for the report to reach the stub server.
        for (int i = 0; i < 100 && reported("job-connect") == 0; i++) {
            Host.run(100);
        }
        assertEquals("the shown ad's paid value reached the API server", 1, reported("job-connect"));
        assertNull("the caller resumes once the ad is dismissed", result[0]);
    }

    @Test
    public void loadTakesSourcesByWeightAndTypeFallingBackOnFailure() throws Exception {
        settle();
        // Ordered by weight the sources are ban 30, int 20, nav 10. The ban source cannot be
        // loaded for this place, so int is taken.
        place("w", source("w-nav", 10, "nav"), source("w-ban", 30, "ban"), source("w-int", 20, "int"));
        AdEntry first = load("w");
        assertEquals("an unloadable type is skipped, then the heavier source wins", PREFIX + "w-int", first.getAdId());
        assertTrue(first.getExtra() instanceof InterstitialAd);

        place("f", source("f-nav", 10, "nav"), source("f-int", 20, "int"));
        // times_night is removed so that its reappearance shows the interstitial attempt has
        // begun.
        Host.prefs().edit().remove("times_night").commit();
        // Every load fails while this is on, so the int source fails and loading has to fall back
        // to nav.
        MobileAds.setLoadsFailForTest(true);
        ads.loadAds("f");
        // Real sleeps let background work run between looper idles, up to 2000 rounds of 5 ms.
        for (int i = 0; i < 2000 && !Host.prefs().contains("times_night"); i++) {
            Thread.sleep(5); // until the interstitial load is asked for (it first checks the caps)
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Turned off once the interstitial attempt has begun, so the native fallback can succeed.
        MobileAds.setLoadsFailForTest(false);
        AdEntry next = await("f", null);
        assertEquals(PREFIX + "f-nav", next.getAdId());
        assertTrue(next.getExtra() instanceof NativeAd);

        // Although open weighs 30, this place takes the int source, so its type rule comes before
        // weight.
        place("start", source("s-open", 30, "open"), source("s-int", 10, "int"));
        assertEquals("the start place loads interstitials", PREFIX + "s-int", load("start").getAdId());
    }

    @Test
    public void dailyClickCapsSkipSourcesUntilMidnight() {
        settle();
        place("w", source("w-nav", 10, "nav"), source("w-int", 20, "int"));
        // In seconds, the unit times_night is stored in here.
        long now = System.currentTimeMillis() / 1000;
        // A count of 99 with the reset an hour ahead puts interstitials over today's cap.
        Host.prefs().edit().putInt("InterstitialAdClick", 99).putLong("times_night", now + 3600).apply();
        assertEquals("a capped interstitial falls back to the next source", PREFIX + "w-nav", load("w").getAdId());

        // Now native is capped and the interstitial count is reset, so in place n the heavier nav
        // source (30) is skipped for int (20).
        Host.prefs().edit().putInt("NativeAdClick", 99).putInt("InterstitialAdClick", 0).apply();
        place("n", source("n-nav", 30, "nav"), source("n-int", 20, "int"));
        assertEquals("a capped native falls back to the next source", PREFIX + "n-int", load("n").getAdId());

        // With both types capped no source qualifies, and after 2 s of looper time w is still
        // empty.
        Host.prefs().edit().putInt("InterstitialAdClick", 99).apply();
        states.remove("w");
        ads.loadAds("w");
        Host.run(2000);
        assertNull("both capped: nothing is loaded", states.get("w"));

        // A reset time one second in the past makes the next load zero both counts and move
        // times_night forward.
        Host.prefs().edit().putLong("times_night", now - 1).apply();
        assertEquals("past midnight the counts start again", PREFIX + "w-int", load("w").getAdId());
        assertEquals(0, Host.prefs().getInt("InterstitialAdClick", -1));
        assertEquals(0, Host.prefs().getInt("NativeAdClick", -1));
        assertTrue(Host.prefs().getLong("times_night", 0) > now);
    }

    @Test
    public void cachedAdIsKeptForAnHour() {
        settle();
        place("w", source("w-int", 20, "int"));
        long now = System.currentTimeMillis();
        // Loaded 3,500,000 ms ago, 100 s short of an hour, so loadAds keeps it.
        AdEntry young = new AdEntry("young", 20, "w", "int", null, now - 3500000);
        states.put("w", young);
        ads.loadAds("w");
        Host.run(2000);
        assertSame(young, states.get("w"));

        // Exactly 3,600,000 ms old counts as expired, so a fresh load replaces it.
        AdEntry old = new AdEntry("old", 20, "w", "int", null, now - 3600000);
        states.put("w", old);
        ads.loadAds("w");
        assertEquals(PREFIX + "w-int", await("w", old).getAdId());
    }

    @Test
    public void showServesTheHeavierSiblingPlace() {
        settle();
        AdEntry start = load("start");
        AdEntry connect = load("connect");
        // Start's entry is re-created with weight 5, lighter than connect's loaded entry, so
        // showing start uses connect's ad.
        states.put("start", new AdEntry("s", 5, "start", "int", start.getExtra(), start.getLoadTime()));
        show("start", null);
        Host.run(100);
        assertNull(result[0]);
        assertEquals("the lighter start place keeps its ad", "s", states.get("start").getAdId());
        // A new connect entry shows that its ad was used and then reloaded.
        AdEntry reloaded = await("connect", connect);

        AppOpenAd[] open = new AppOpenAd[1];
        // Loads an AppOpenAd, so the start entry below holds a real open-type ad.
        AppOpenAd.load(page, "o", new AdRequest.Builder().build(), 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                open[0] = ad;
            }
        });
        Host.run(50);
        AdEntry opening = new AdEntry("o", 5, "start", "open", open[0], System.currentTimeMillis());
        states.put("start", opening);
        show("start", null);
        Host.run(100);
        // An open-type start entry is shown itself despite its lower weight, so start's entry is
        // used up and connect's is untouched.
        assertNotSame("an app-open start ad is shown itself", opening, states.get("start"));
        assertSame(reloaded, states.get("connect"));

        AdEntry home = load("home");
        AdEntry report = load("report");
        FrameLayout homeBox = new FrameLayout(page);
        FrameLayout reportBox = new FrameLayout(page);
        // Home and report swap: each show passes the other place's native ad to the callback and
        // its container.
        show("home", homeBox);
        assertSame(report.getExtra(), result[0]);
        show("report", reportBox);
        assertSame(home.getExtra(), result[0]);
        NativeAdView homeView = (NativeAdView) homeBox.getChildAt(0);
        NativeAdView reportView = (NativeAdView) reportBox.getChildAt(0);
        assertSame(report.getExtra(), homeView.getNativeAd());
        assertNull("home uses tdp_ads_layout", homeView.getMediaView());
        assertNotNull("other places use tdp_ads_layout1", reportView.getMediaView());
        assertEquals("Sample ad", ((TextView) reportView.getHeadlineView()).getText().toString());
        homeView.getHeadlineView().performClick();
        assertEquals("a native click counts toward its cap", 1, Host.prefs().getInt("NativeAdClick", 0));

        show("nowhere", null);
        assertNull("a place without config completes at once", result[0]);
        states.put("home", home);
        Host.prefs().edit().putBoolean("app_installReferrer", true).apply();
        show("home", homeBox);
        assertNull("no home ad while the install-referrer flag is set", result[0]);
        assertSame(home, states.get("home"));
    }

    @Test
    public void bannerLoadsOnceAndMovesIntoEachContainer() {
        settle();
        // Cleared so that the first call builds and loads a new view instead of reusing one.
        AppPreferences.INSTANCE.setAdView(null);
        FrameLayout first = new FrameLayout(page);
        FrameLayout second = new FrameLayout(page);
        AppPreferences.INSTANCE.showBanner(page, first);
        Host.run(100);
        AdView banner = (AdView) first.getChildAt(0);
        // The prefix plus the report place's ban source id from the applied config.
        assertEquals(PREFIX + "1000000005", banner.getAdUnitId());
        AppPreferences.INSTANCE.showBanner(page, second);
        // Same view in the second container, and gone from the first, because a view has only one
        // parent.
        assertSame(banner, second.getChildAt(0));
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void paidValueNeedsConnectedStateAndServer() {
        settle();
        VpsUtils.INSTANCE.getSelectedServer().setValue(new Tdpserver("127.0.0.1", "us", "United States", "US 01", "tcp:1", "", "", ""));
        place("paid", source("paid-disconnected", 10, "int"));
        // Loaded and shown while the VPN state is still 0 from settle.
        load("paid");
        show("paid", null);
        Host.run(100);
        // With the server cleared, reporting a value directly sends nothing either.
        VpsUtils.INSTANCE.getSelectedServer().setValue(null);
        AdManager.reportAdValue("USD", 1, 7L, "paid-no-server", "int");
        // Three seconds of looper time for any report to arrive before counting.
        Host.run(3000);
        assertEquals(0, reported("paid-disconnected") + reported("paid-no-server"));
    }
}

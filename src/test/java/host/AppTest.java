/*
 * Every subclass test runs between vpnAllowed and vpnDown. The first starts counting server picks
 * through Host. The second destroys the test's activities before it resets the VPN, its live state
 * and the ad load failure switch.
 */
package host;

import app.vpn.server.VpsUtils;
import com.google.android.gms.ads.MobileAds;
import com.lorsavan.fast.tdpcore.base.TDPApp;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;
import vpn.VpnManager;

/**
 * Base of the app's Robolectric tests: the API server replacement runs and the base URLs point at
 * it before TDPApp starts; the user has already allowed the app's VPN.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Before
    public void vpnAllowed() {
        // When prepare answers null, consent has already been given, so no permission dialog
        // opens.
        ShadowVpnService.setPrepareResult(null);
        Host.begin();
    }

    /**
     * The VPN core, the app's objects and the ads stand-in are process-wide: the next test starts
     * as a new process does.
     */
    @After
    public void vpnDown() {
        // The activities go first, so none of them reacts to the disconnect and the live data
        // changes below.
        Host.reset();
        VpnManager.get().disconnect();
        TDPApp.Companion.getVpnStateLiveData().setValue(null);
        MobileAds.setLoadsFailForTest(false);
        // A server a test chose itself gives way to the one the app picked last.
        if (VpsUtils.INSTANCE.getSelectedServerHistory().getValue() != null) {
            VpsUtils.INSTANCE.getSelectedServer().setValue(VpsUtils.INSTANCE.getSelectedServerHistory().getValue());
        }
    }
}

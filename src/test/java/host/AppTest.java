package host;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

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
        ShadowVpnService.setPrepareResult(null);
        Host.reset();
    }
}

/*
 * Checks that destroying NisedMowqe makes the VPN report exactly one state, User_Disconnect. The
 * bind intent is answered with the binder of a fresh OpenVPNService, so creating NisedMowqe binds
 * to it. A listener on VpnKit's state dispatcher collects the states heard. It is removed in
 * finally because the dispatcher is shared through getInstance and would keep collecting in later
 * tests.
 */
package vpn.tooduproxy.fast.dfemie.kokm;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import host.AppTest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import listener.StateListener;
import model.VpnState;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import vpn.tooduproxy.fast.core.OpenVPNService;
import vpnkit.VpnKit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NisedMowqeTest extends AppTest {
    @Test
    public void destroyingTheGlueServiceStopsTheVpn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, OpenVPNService.class).setAction("vpn.tooduproxy.fast.START_SERVICE");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, OpenVPNService.class), new OpenVPNService().onBind(bind));
        List<VpnState> heard = new ArrayList<>();
        StateListener listener = event -> heard.add(event.getState());
        VpnKit.getInstance().stateDispatcher.listeners.add(listener);
        try {
            ServiceController<NisedMowqe> service = Robolectric.buildService(NisedMowqe.class).create();
            // Bind results reach the service through the main looper, so the looper is idled
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("the core service is bound", service.get().getVpnService());
            service.destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // A one-element list means no other state may come before or after the disconnect.
            assertEquals(Collections.singletonList(VpnState.User_Disconnect), heard);
        } finally {
            VpnKit.getInstance().stateDispatcher.listeners.remove(listener);
        }
    }
}

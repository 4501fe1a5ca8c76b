/*
 * Replaces only ContextImpl's getDisplay; every other call keeps ShadowContextImpl's behavior.
 */
package host;

import android.view.Display;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Host part: on a device an Activity's context is tied to its display; Robolectric's is not, so
 * getDisplay() answers the default display here.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class DisplayContextShadow extends ShadowContextImpl {
    @Implementation
    protected Display getDisplay() {
        // Every context gets the same default display, whichever activity it belongs to.
        return ShadowDisplay.getDefaultDisplay();
    }
}

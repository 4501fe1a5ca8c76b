/*
 * Keeps a stack of ActivityControllers that mirrors the app's back stack. launch pushes an
 * activity and pauses the one below. follow turns the starts Robolectric recorded into launches or
 * new intents and pops finished activities, and reset closes them all between tests. Time passes
 * only through run, which home, homeLoaded and waitFor call in a loop while polling follow or the
 * pick counter. begin attaches that counter to the selected-server history, and reset detaches it.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.lifecycle.Observer;
import apiserver.ApiServer;
import app.vpn.server.VpsUtils;
import com.lorsavan.fast.page.MainActivity;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import network.api.ApiConfig;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a device does it: the API server replacement on a free loopback port with
 * the app's base URLs pointed at it, time passing on the main looper while background threads
 * work, and each activity the app starts brought up (a singleTop activity already on top gets the
 * intent instead).
 */
public final class Host {
    private static int port;
    /**
     * Index 0 is the bottom; the top is always the last element.
     */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static int picks;
    /**
     * A single instance, so removeObserver in reset takes off exactly what begin added.
     */
    private static final Observer<Tdpserver> PICKS = server -> picks++;

    private Host() {
    }

    /** Must run before the application is created, so its first requests reach the local server. */
    public static int startServer() throws java.io.IOException {
        // Later calls return the same port without starting a second server.
        if (port == 0) {
            port = ApiServer.start(0);
            ApiConfig.INSTANCE.setMainBaseUrl("http://127.0.0.1:" + port + "/");
            ApiConfig.INSTANCE.setLocationBaseUrl("http://127.0.0.1:" + port + "/");
        }
        return port;
    }

    /** A test ends with its activities destroyed, so none of them observes the next one. */
    static void reset() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).close();
        }
        stack.clear();
        VpsUtils.INSTANCE.getSelectedServerHistory().removeObserver(PICKS);
    }

    /** A test starts: the servers the app picks from now on are counted. */
    static void begin() {
        VpsUtils.INSTANCE.getSelectedServerHistory().observeForever(PICKS);
        // observeForever hands over the value an earlier test left at once.
        picks = 0;
    }

    /** Lets ms of main-looper time pass, giving background threads real time in between. */
    public static void run(long ms) {
        // Each 50 ms step of looper time also sleeps 10 ms of wall time, so run(500) is 10 steps
        // and about 100 ms in real time. A length that is not a multiple of 50 rounds up: run(120)
        // idles 150 ms. A length of 0 or less does nothing.
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and time keeps passing.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Starts an activity on top of the current one, which pauses (and is left started: Robolectric
     * does not give a stopped activity its window back).
     */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<? extends Activity> below = top();
        if (below != null) {
            below.pause();
        }
        // setup takes the activity through create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // The window manager tells the app its window is visible; Robolectric does not, so
        // views that animate only while shown (Lottie) would never run.
        Object root = controller.get().getWindow().getDecorView().getParent();
        // The decor view's parent is the ViewRootImpl, and dispatchAppVisibility is hidden, so it
        // is reached through reflection.
        ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        stack.add(controller);
        return controller.get();
    }

    private static ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Closes finished activities on top, bringing back the one underneath. */
    private static void closeFinished() {
        // Walking down from the top means removing index i leaves the indices still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) {
                continue;
            }
            stack.remove(i);
            // After the removal, i equals the size only if c was the top. With three activities
            // and the top one finishing, the one at index 1 becomes top and resumes. A finishing
            // activity lower down is torn down without resuming anything.
            boolean wasTop = i == stack.size();
            // The leaving activity pauses, the one below resumes, then the leaving one stops and
            // is destroyed: the order Android uses when leaving an activity.
            c.pause();
            if (wasTop && top() != null) {
                top().resume();
            }
            c.stop().destroy();
        }
    }

    /**
     * Brings up the activities the app asked for since the last call, in order, and returns the
     * last one (or the current top when none was asked for).
     */
    @SuppressWarnings("unchecked")
    public static Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        closeFinished();
        // Robolectric hands the newest first.
        List<Intent> intents = new ArrayList<>();
        Intent next;
        // Each call removes the intent it returns, so each start is followed only once.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            intents.add(0, next);
        }
        for (Intent intent : intents) {
            // An intent without a component names no class to bring up and is dropped.
            if (intent.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> top = top();
                // If the same class is on top, is not finishing and is declared singleTop in the
                // manifest, it gets onNewIntent instead of a second instance.
                if (top != null && top.get().getClass() == cls && !top.get().isFinishing()
                        && app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                    top.newIntent(intent);
                } else {
                    launch(cls, intent);
                }
            } catch (Exception e) {
                // An unknown class or a package-manager failure is rethrown as an unchecked
                // exception.
                throw new IllegalStateException(e);
            }
            // An activity may finish while starting; closing it here makes the next singleTop
            // check see the real top.
            closeFinished();
        }
        return top() == null ? null : top().get();
    }

    /**
     * Opens the home screen once a server is selected (from the API's list, or one an earlier test
     * left). Being the first activity it also brings up the splash (origin 1), which returns to it.
     */
    public static MainActivity home() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // At most 100 rounds of 100 ms. While no server is selected, follow is not called, so
        // pages started meanwhile wait in Robolectric's queue until then.
        for (int i = 0; i < 100 && (VpsUtils.INSTANCE.getSelectedServer().getValue() == null || follow() != main); i++) {
            run(100);
        }
        if (VpsUtils.INSTANCE.getSelectedServer().getValue() == null || follow() != main) {
            throw new AssertionError("home not ready: " + follow());
        }
        return main;
    }

    /**
     * Home, once the start-up fetches have landed: TDPApp fetches the server list twice, and each
     * list is pinged and a server picked from it.
     */
    public static MainActivity homeLoaded() {
        MainActivity main = home();
        // Up to 200 rounds of 100 ms, 20 s in all; it returns even if fewer than two picks came,
        // without failing.
        for (int i = 0; i < 200 && picks < 2; i++) {
            run(100);
        }
        return main;
    }

    /** The app's preferences. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0);
    }

    /** Takes the activity starts the app asked for so far and returns the newest, or null. */
    public static Intent drain() {
        Application app = RuntimeEnvironment.getApplication();
        // The first intent taken is the newest, as in follow.
        Intent newest = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // older ones
        }
        return newest;
    }

    /** Clicks the view and returns the activity start it led to (past any ad), without bringing it up. */
    public static Intent started(View view) {
        // Earlier starts are dropped first, so only the click's own start is returned.
        drain();
        view.performClick();
        // idle runs only tasks already due, so a start posted with a delay is not seen.
        shadowOf(Looper.getMainLooper()).idle();
        return drain();
    }

    /** The page a click on the view opens, or null. */
    public static Class<?> opened(View view) {
        Intent next = started(view);
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The drawable resource the view shows, or 0. */
    public static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Runs until the app has brought up an activity of the given type, or fails after ms. */
    public static <T extends Activity> T waitFor(Class<T> cls, long ms) {
        // The check runs in 100 ms rounds: waitFor(cls, 250) runs three rounds, 300 ms in all.
        for (long t = 0; t < ms; t += 100) {
            run(100);
            Activity a = follow();
            if (cls.isInstance(a)) {
                return cls.cast(a);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " within " + ms + " ms; top is " + follow());
    }
}

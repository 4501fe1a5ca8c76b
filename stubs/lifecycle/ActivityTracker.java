// Stand-in for the ad SDK's activity tracker (not served): the callback told when the app goes to
// the foreground or the background.
package lifecycle;

public final class ActivityTracker {
    private ActivityTracker() {
    }

    public abstract static class LifecycleCallback {
        public abstract void onForeground();

        public abstract void onBackground();
    }
}

// Stand-in for the crash reporter's logger (an SDK internal): writes to android.util.Log.
package log;

import android.util.Log;

public final class Logger {
    public static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        // Always logs, while the Crashlytics logger first checks that the debug level is loggable
        // for its tag.
        Log.d(tag, message);
    }

    public void warn(String message, Throwable thrown) {
        Log.w(tag, message, thrown);
    }
}

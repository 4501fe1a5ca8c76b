// Stand-in for the data-transport logging helpers (an SDK internal): writes to android.util.Log.
package logging;

import android.util.Log;

public final class ResultKt {
    private ResultKt() {
    }

    public static void logFormatted(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void logError(String tag, String message, Throwable thrown) {
        Log.e(tag, message, thrown);
    }

    public static void logVerbose(String message) {
        Log.v("TransportRuntime", message);
    }
}

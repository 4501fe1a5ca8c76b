// Stand-in for an R8-synthesized enum-name lookup of the ad SDK (not served): the name of a
// session event attribute by its index.
package android.support.v4.media;

public final class c_2 {
    private static final String[] NAMES = {
        "event", "id", "time", "type", "url", "status", "result", "size", "key",
    };

    private c_2() {
    }

    public static String a(int attribute) {
        return NAMES[attribute];
    }
}

// Stand-in for an R8-synthesized enum-name lookup of the ad SDK (not served): the name of a
// session event by its type (4 and 5 are the app's foreground and background events).
package androidx.activity;

public final class b_2 {
    private b_2() {
    }

    public static String a(int type) {
        switch (type) {
            case 4:
                return "foreground";
            case 5:
                return "background";
            default:
                throw new IllegalArgumentException("no session event of type " + type);
        }
    }
}

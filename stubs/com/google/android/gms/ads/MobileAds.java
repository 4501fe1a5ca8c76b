// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads, whose API no reachable
// registry serves). No network: loads answer on the main looper with a local ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    private static volatile boolean loadsFail;

    private MobileAds() {
    }

    /** Reports completion on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Test switch: while true every ad load reports a no-fill error instead of an ad. */
    public static void setLoadsFailForTest(boolean fail) {
        loadsFail = fail;
    }

    /** Stand-in plumbing: answers a load on the main looper, loaded or failed by the test switch. */
    public static void answerLoad(Runnable loaded, Consumer<LoadAdError> failed) {
        boolean fail = loadsFail;
        post(() -> {
            if (fail) {
                failed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            } else {
                loaded.run();
            }
        });
    }

    /**
     * Stand-in plumbing for full-screen ads: reports shown, a paid event, then dismissed; an ad
     * shown before reports a failure to show.
     */
    public static void answerShow(FullScreenContentCallback callback, OnPaidEventListener paid, boolean shownBefore) {
        post(() -> {
            if (callback == null) {
                return;
            }
            if (shownBefore) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            if (paid != null) {
                // Each show here pays the same fixed value, 1500 micros in USD with precision type
                // 1; the real SDK reports the value each impression actually earned.
                paid.onPaidEvent(new AdValue(1, "USD", 1500L));
            }
            callback.onAdDismissedFullScreenContent();
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

/*
 * A rating bar that animates its stars by posting one rotation task per filled star to a Handler,
 * after emptying the stars beyond the rating.
 */
package com.lorsavan.viewlibs.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import rating.StarRotationRunnable;
import rating.StarView;

public class RotationRatingBar extends rating.BaseRatingBar {
    @Override
    public final void applyRating(float rating) {
        // Cancels every task still queued from an earlier call by their shared token, so rapid
        // rating changes do not leave old animations running.
        if (pendingRunnable != null) {
            handler.removeCallbacksAndMessages(runnableToken);
        }
        for (StarView star : stars) {
            int position = (Integer) star.getTag();
            // Example: rating 2.3 gives ceil 3, so stars tagged 1 to 3 get a task and stars with
            // higher tags are emptied.
            double ceil = Math.ceil(rating);
            if (position > ceil) {
                star.setEmpty();
                continue;
            }
            // Each star below the rating is updated by its own delayed rotation task
            StarRotationRunnable task = pendingRunnable = new StarRotationRunnable(this, position, ceil, star, rating);
            if (handler == null) {
                handler = new Handler();
            }
            // Each task runs about 15 ms after it is scheduled.
            long uptime = SystemClock.uptimeMillis() + 15L;
            handler.postAtTime(task, runnableToken, uptime);
        }
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Tests RotationRatingBar inside a RatingDialog. A star is clicked, and the dialog's rating and
 * each star's rotation are read after one second of main-looper time. Stars up to the clicked one
 * are expected to turn a full 360° per rating. When a newer rating comes before the older one has
 * played, the queued rotations of the older rating are expected to be dropped.
 */
package com.lorsavan.viewlibs.ratingbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import app.dialog.RatingDialog;
import com.lorsavan.fast.R;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class RotationRatingBarTest extends host.AppTest {
    /**
     * Reads each child's rotation in order, so the array index matches the star position.
     */
    private static float[] rotations(ViewGroup bar) {
        float[] r = new float[bar.getChildCount()];
        for (int i = 0; i < r.length; i++) {
            r[i] = bar.getChildAt(i).getRotation();
        }
        return r;
    }

    @Test
    public void clickedStarSetsRatingAndRotatesStarsUpToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingDialog dialog = new RatingDialog(activity, null, null, null, null);
        dialog.show();
        RotationRatingBar bar = dialog.findViewById(R.id.ratingBar);
        // Child index 2 is the third star, so the rating becomes 3.
        bar.getChildAt(2).performClick();
        assertEquals(3f, dialog.rating, 0f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[360.0, 360.0, 360.0, 0.0, 0.0]", Arrays.toString(rotations(bar)));
        // A newer rating drops the rotations still queued for the older one.
        bar.getChildAt(4).performClick();
        // Both clicks happen before the looper runs, so the 5-star rating's rotations are still
        // queued when the 1-star rating arrives. Only the first star turns again, from 360 to 720.
        bar.getChildAt(0).performClick();
        assertEquals(1f, dialog.rating, 0f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[720.0, 360.0, 360.0, 0.0, 0.0]", Arrays.toString(rotations(bar)));
    }
}

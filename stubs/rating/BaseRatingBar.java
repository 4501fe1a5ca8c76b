// Stand-in for a rating-bar library (not served by any registry): five stars in a row; tapping a
// star sets the rating to its position, draws it through applyRating and reports the change.
package rating;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    protected final List<StarView> stars = new ArrayList<>();
    protected final Object runnableToken = new Object();
    protected Handler handler;
    protected StarRotationRunnable pendingRunnable;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= STAR_COUNT; i++) {
            StarView star = new StarView(context);
            star.setTag(i);
            int position = i;
            star.setOnClickListener(v -> setRating(position, true));
            stars.add(star);
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    protected void setRating(float value, boolean fromUser) {
        if (value == rating) {
            return;
        }
        rating = value;
        applyRating(value);
        if (listener != null) {
            listener.onRatingChange(this, value, fromUser);
        }
    }

    /** Draws the rating: stars up to it filled, the one it falls in partly, the rest empty. */
    protected void applyRating(float value) {
        for (StarView star : stars) {
            star.setFilled(Math.max(0f, Math.min(1f, value - ((Integer) star.getTag() - 1))));
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}

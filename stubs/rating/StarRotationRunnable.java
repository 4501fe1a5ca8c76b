// Part of the rating-bar stand-in (see BaseRatingBar.java): fills one star for a new rating and
// turns it once round.
package rating;

import com.lorsavan.viewlibs.ratingbar.RotationRatingBar;

public class StarRotationRunnable implements Runnable {
    private final int position;
    private final double ceil;
    private final StarView star;
    private final float rating;

    public StarRotationRunnable(RotationRatingBar bar, int position, double ceil, StarView star, float rating) {
        this.position = position;
        this.ceil = ceil;
        this.star = star;
        this.rating = rating;
    }

    @Override
    public void run() {
        // The star the rating falls in is filled by the fraction past the one before it.
        star.setFilled(position == ceil ? rating - (position - 1) : 1f);
        star.animate().rotationBy(360f).setDuration(300L).start();
    }
}

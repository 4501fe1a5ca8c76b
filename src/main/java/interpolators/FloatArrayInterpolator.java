package interpolators;

import android.view.animation.Interpolator;

// Interpolates linearly between evenly spaced samples of a value table.
public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    // Input distance between two neighbouring table entries.
    public final float step;

    public FloatArrayInterpolator(float[] data) {
        this.values = data;
        // This needs at least two values. Step is 1/(n-1), so 5 values give 0.25.
        this.step = 1.0f / (data.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // The clamp keeps min+1 in range. For example, 5 values and input 0.6 pick segment 2 at
        // fraction (0.6-0.5)/0.25 = 0.4.
        int min = Math.min((int) ((this.values.length - 1) * input), this.values.length - 2);
        float f = this.step;
        return (this.values[min + 1] - this.values[min]) * ((input - (min * f)) / f) + this.values[min];
    }
}

/*
 * Checks sampled interpolation and clamping.
 */
package interpolators;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatArrayInterpolatorTest {
    @Test
    public void interpolatesBetweenSamplesAndClamps() {
        FloatArrayInterpolator f = new FloatArrayInterpolator(new float[] {0f, 0.1f, 0.5f, 0.9f, 1f}) {
        };
        // Five samples make four steps, so 0.6 lies 2.4 steps in and gives 0.5 + 0.4 × 0.4 = 0.66;
        // 0.25 lands exactly on the sample 0.1.
        assertEquals(0.66f, f.getInterpolation(0.6f), 1e-5f);
        assertEquals(0.1f, f.getInterpolation(0.25f), 1e-5f);
        assertEquals(0f, f.getInterpolation(-1f), 0f);
        assertEquals(1f, f.getInterpolation(2f), 0f);
    }
}

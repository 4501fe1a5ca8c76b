/*
 * Checks that ArrayProduct sizes its buffer to the product of the dimensions, 2 × 3 × 4 = 24, and
 * refuses an empty array.
 */
package util.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ArrayProductTest {
    @Test
    public void bufferHoldsTheProduct() {
        assertEquals(24, new ArrayProduct(new int[] {2, 3, 4}).getBuffer().length);
        assertThrows(UnsupportedOperationException.class, () -> new ArrayProduct(new int[0]));
    }
}

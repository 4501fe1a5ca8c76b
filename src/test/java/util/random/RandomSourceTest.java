/*
 * Drives RandomSource.nextIntRange through a scripted subclass to reach each of its branches.
 * nextIntBound fails the test if it is called, and an empty script throws if a raw int is asked
 * for.
 */
package util.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayDeque;
import java.util.Arrays;
import org.junit.Test;

/** Plain JVM: Shared would reach kotlin.random, whose Android probe breaks later Robolectric tests in this JVM. */
public class RandomSourceTest {
    /** Answers raw ints from a script and records the bit counts asked of nextBits. */
    static final class Scripted extends RandomSource {
        final ArrayDeque<Integer> raw = new ArrayDeque<>();
        int bitsAsked = -1;

        Scripted(Integer... values) {
            raw.addAll(Arrays.asList(values));
        }

        @Override
        public int nextBits(int bitCount) {
            bitsAsked = bitCount;
            // Always 5, so a result drawn from bits is from + 5.
            return 5;
        }

        @Override
        public int nextRawInt() {
            return raw.removeFirst();
        }

        @Override
        public int nextIntBound(int bound) {
            throw new AssertionError();
        }
    }

    @Test
    public void rangeBranches() {
        // -2 >>> 1 is MAX_VALUE, past the last whole multiple of 6: drawn again; 20 >>> 1 = 10, 10 % 6 = 4.
        assertEquals(7, new Scripted(-2, 20).nextIntRange(3, 9));
        // A power of two takes log2(n) bits.
        Scripted pow = new Scripted();
        // The span 18 − 10 = 8 is 2^3, so three bits are asked for and the result is 10 + 5 = 15;
        // the empty script proves no raw int was drawn.
        assertEquals(15, pow.nextIntRange(10, 18));
        assertEquals(3, pow.bitsAsked);
        // A span wider than Int draws raw values until one is inside [from, until).
        assertEquals(7, new Scripted(Integer.MAX_VALUE, 7).nextIntRange(Integer.MIN_VALUE, Integer.MAX_VALUE));
        assertThrows(IllegalArgumentException.class, () -> new Scripted().nextIntRange(5, 5));
    }
}

package util.random

import java.io.Serializable
import platform.PlatformSupport

/**
 * Source of random integers built on top of [nextBits].
 */
public abstract class RandomSource {

    /**
     * Returns an [Int] whose lowest [bitCount] bits are random.
     */
    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextRawInt(): Int

    public abstract fun nextIntBound(bound: Int): Int

    /**
     * Returns a random [Int] between [from] (inclusive) and [until] (exclusive).
     * Throws [IllegalArgumentException] when [until] is not greater than [from].
     */
    public open fun nextIntRange(from: Int, until: Int): Int {
        if (until > from) {
            val n = until - from

            // The difference overflowed: draw raw values until one falls into the range
            if (n <= 0 && n != Integer.MIN_VALUE) {
                var rnd: Int
                do {
                    rnd = nextRawInt()
                } while (rnd !in from until until)
                return rnd
            }

            val result: Int
            // This covers powers of two. For example n = 8 gives nextBits(3), which is 0..7. A
            // difference of exactly 2^31 wraps to MIN_VALUE and ends up here as nextBits(31).
            if ((n and -n) == n) {
                result = nextBits(31 - Integer.numberOfLeadingZeros(n))
            } else {
                var bits: Int
                var remainder: Int
                do {
                    // Shifting right leaves a non-negative 31-bit value.
                    bits = nextRawInt() ushr 1
                    remainder = bits % n
                } while (n - 1 + (bits - remainder) < 0)
                result = remainder
            }
            return from + result
        }
        throw IllegalArgumentException("Random range is empty: [$from, $until).")
    }

    /**
     * Shared instance that delegates every call to [Default].
     */
    public companion object Shared : RandomSource(), Serializable {
        /**
         * This is resolved once, when the companion is initialized.
         */
        @JvmField
        public val Default: RandomSource = PlatformSupport.current.defaultRandom()

        override fun nextBits(bitCount: Int): Int = Default.nextBits(bitCount)

        override fun nextRawInt(): Int = Default.nextRawInt()

        override fun nextIntBound(bound: Int): Int = Default.nextIntBound(bound)

        override fun nextIntRange(from: Int, until: Int): Int = Default.nextIntRange(from, until)

        /**
         * Serialization writes the holder, so deserializing yields the shared instance again.
         */
        private fun writeReplace(): Any = DefaultRandomHolder

        /**
         * Serialized form of [Shared]; it resolves back to the shared instance.
         */
        public object DefaultRandomHolder : Serializable {
            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = RandomSource.Shared
        }
    }
}

// Stand-in for the Kotlin standard library's internal platform implementations: the default
// random source, backed by kotlin.random.Random.
package platform

import kotlin.random.Random
import util.random.RandomSource

class PlatformSupport private constructor() {
    fun defaultRandom(): RandomSource = object : RandomSource() {
        override fun nextBits(bitCount: Int): Int = Random.nextBits(bitCount)

        override fun nextRawInt(): Int = Random.nextInt()

        override fun nextIntBound(bound: Int): Int = Random.nextInt(bound)
    }

    companion object {
        @JvmField
        val current = PlatformSupport()
    }
}

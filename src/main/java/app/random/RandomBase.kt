package app.random

import java.io.Serializable
import platform.PlatformSupport

abstract class RandomBase {
    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(): Int = nextBits(32)

    open fun nextIntBound(bound: Int): Int = nextIntRange(0, bound)

    open fun nextIntRange(from: Int, until: Int): Int {
        // Equal bounds fail too, since the range must hold at least one value.
        require(until > from) { "Random range is empty: [$from, $until)." }
        val n = until - from
        // Negative n means the width overflowed Int; MIN_VALUE is a width of exactly 2^31, which
        // the power-of-two path handles.
        if (n > 0 || n == Int.MIN_VALUE) {
            // Example: n = 8 gives 8 and -8 == 8, so 31 - 28 = 3 bits are drawn.
            val rnd = if (n and -n == n) {
                /* n is a power of 2 */
                nextBits(31 - Integer.numberOfLeadingZeros(n))
            } else {
                /* n is not a power of 2 */
                var v: Int
                // ushr 1 keeps a non-negative 31-bit draw. Draws in the last partial block of n
                // make the sum overflow negative and are redrawn, so each residue is equally
                // likely.
                do {
                    val bits = nextInt() ushr 1
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                v
            }
            return from + rnd
        } else {
            /* the range size overflows Int: draw until a value falls inside the range */
            while (true) {
                val v = nextInt()
                if (from <= v && v < until)
                    return v
            }
        }
    }

    class RandomDefault : RandomBase(), Serializable {

        /**
         * Every call goes straight to platformRandom, bypassing the base-class algorithms.
         */
        override fun nextBits(bitCount: Int) = platformRandom.nextBits(bitCount)

        override fun nextInt(): Int = platformRandom.nextInt()
        override fun nextIntBound(bound: Int) = platformRandom.nextIntBound(bound)
        override fun nextIntRange(from: Int, until: Int) = platformRandom.nextIntRange(from, until)
        /**
         * Serialization writes a token, so deserializing yields the shared Default, not a new
         * instance.
         */
        private fun writeReplace(): Any = SerializedRandom.instance

        /** Serialized form of [Default] is a singleton token, see [readResolve]. */
        private class SerializedRandom : Serializable {
            private fun readResolve(): Any = Default

            companion object {
                private const val serialVersionUID: Long = 0
                internal val instance = SerializedRandom()
            }
        }
    }

    companion object {
        /**
         * Shared generator that delegates every call to [platformRandom].
         */
        val Default: RandomBase = RandomDefault()

        val platformRandom = PlatformSupport.instance.defaultRandom()
    }
}

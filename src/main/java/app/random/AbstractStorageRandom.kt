// A RandomBase over a java.util.Random that the subclass hands out (StorageRandom: one a thread).
package app.random

import java.util.Random

abstract class AbstractStorageRandom : RandomBase() {
    abstract fun currentRandom(): Random

    /** The upper [bitCount] bits of one draw; none for a count of 0. */
    override fun nextBits(bitCount: Int): Int =
        (currentRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = currentRandom().nextInt()
}

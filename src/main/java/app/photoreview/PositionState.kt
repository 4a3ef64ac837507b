/*
 * Ignores its argument and always returns the Int it was built with.
 */
package app.photoreview

class PositionState(private val value: Int) : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return value
    }
}

package app.paymentcomplete

// Data mappers
class PointMapper(private val point: Int) : (Int) -> Int {
    /**
     * Ignores the current value and always returns the fixed point.
     */
    override fun invoke(p1: Int): Int = point
}

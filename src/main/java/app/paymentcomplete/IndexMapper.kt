package app.paymentcomplete

class IndexMapper(private val index: Int) : (Int) -> Int {
    /**
     * Ignores the current value and always returns the fixed index.
     */
    override fun invoke(p1: Int): Int = index
}

package app.paymentcomplete

// Data mappers
class CodeMapper(private val code: Int) : (Int) -> Int {
    /**
     * Ignores the current value and always returns the fixed code.
     */
    override fun invoke(p1: Int): Int = code
}

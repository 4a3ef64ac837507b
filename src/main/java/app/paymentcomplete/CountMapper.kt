/*
 * Function object that ignores its input and always returns the stored count.
 */
package app.paymentcomplete

// Data mappers
class CountMapper(private val count: Int) : (Int) -> Int {
    override fun invoke(p1: Int): Int = count
}

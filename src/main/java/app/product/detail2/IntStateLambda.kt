/*
 * Returns the stored index for any input; non-Number input throws.
 */
package app.product.detail2

class IntStateLambda(private val index: Int) : Function1<Any?, Int> {
    override operator fun invoke(value: Any?): Int {
        (value as Number).toInt()
        return index
    }
}

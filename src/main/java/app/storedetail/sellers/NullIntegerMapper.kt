/*
 * Mapper that discards any incoming integer, nullable or not, and returns null.
 */
package app.storedetail.sellers

object NullIntegerMapper : Function1<Int?, Int?> {
    override fun invoke(p1: Int?): Int? = null
}

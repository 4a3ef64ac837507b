/*
 * Builds a key from the index alone, so index 4 gives Product4. The list argument is ignored.
 */
package app.product.detail2

internal class ProductKeyGenerator : (Int, List<*>) -> String {
    override fun invoke(index: Int, list: List<*>): String {
        return "Product" + index
    }
}

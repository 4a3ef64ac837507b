/*
 * Keys are keyPrefix followed by the index, for example "Row" and 3 give "Row3". The list argument
 * is ignored.
 */
package app.product2

internal class ItemKeyFactory(
        private val keyPrefix: String
) : (Int, List<*>) -> String {
    override fun invoke(index: Int, list: List<*>): String {
        return keyPrefix + index
    }
}

/*
 * Builds an item key by passing the index and the row at that index to keyProvider. An
 * out-of-range index throws before keyProvider runs.
 */
package app.product2

internal class IndexedItemMapper(
        private val keyProvider: (Int, List<*>) -> Any,
        private val items: List<List<*>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyProvider(index, items[index])
    }
}

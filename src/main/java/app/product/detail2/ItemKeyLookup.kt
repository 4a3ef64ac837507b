package app.product.detail2

// Reads the item at the index and reports no content type for it.
class ItemKeyLookup(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws when the index is out of range.
        items[index]
        return null
    }
}

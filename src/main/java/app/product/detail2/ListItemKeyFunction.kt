package app.product.detail2

// Reads the item at the index and reports no content type for it.
class ListItemKeyFunction(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Out-of-range indices throw even though the read value is discarded.
        items[index]
        return null
    }
}

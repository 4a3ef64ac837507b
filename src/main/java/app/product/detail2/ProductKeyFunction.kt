package app.product.detail2

// Reads the item at the index and reports no content type for it.
class ProductKeyFunction(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here even though the value is unused.
        items[index]
        return null
    }
}

package app.product.filterui

import kotlin.jvm.functions.Function1

class ItemTypeFunction(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index before null is returned.
        items[index]
        // All rows share the same content type
        return null
    }
}

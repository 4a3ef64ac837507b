/*
 * Maps a lazy-list index to a key by passing the index and the item at that index to keyFunction.
 */
package app.product.filterui

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class IndexedItemFunction(
    private val keyFunction: Function2<Int, List<Any?>, String>,
    private val items: List<List<Any?>>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keyFunction.invoke(index, item)
    }
}

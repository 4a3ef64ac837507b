/*
 * Gives the same content type for every valid index into items.
 */
package app.product2

internal class ContentTypeProvider(
        private val contentType: String,
        private val items: List<List<*>>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        // An index outside items throws IndexOutOfBoundsException here, so the type is only
        // returned for valid indices.
        items[index]
        return contentType
    }
}

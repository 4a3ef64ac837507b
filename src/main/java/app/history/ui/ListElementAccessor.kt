package app.history.ui

class ListElementAccessor(private val items: List<*>) : (Int) -> Any? {
    // Touches the element for its bounds check; no content type is reported
    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException before null is returned.
        items[index]
        return null
    }
}

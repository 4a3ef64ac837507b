package app.obnovio

class InquiryIndexGetter(private val items: List<Any?>) {

    /**
     * Always returns null; an index outside items still throws IndexOutOfBoundsException.
     */
    fun getItem(index: Int): Any? {
        // Reads the item at the index but yields no value for it.
        items[index]
        return null
    }
}

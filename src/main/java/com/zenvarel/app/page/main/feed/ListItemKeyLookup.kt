package com.zenvarel.app.page.main.feed

class ListItemKeyLookup(
    private val keys: List<*>,
) : (Int) -> Any? {

    /**
     * An index outside keys throws before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // Every item has a null content type; the index is still looked up.
        keys[index]
        return null
    }
}

package com.zenvarel.app.page.main.feed

// Content type of the lazy list item at the given index; always null.
class FeedListIndexLookup(
    val list: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing throws IndexOutOfBoundsException for an index outside the list, even though the
        // element is unused.
        list[index]

        return null
    }
}

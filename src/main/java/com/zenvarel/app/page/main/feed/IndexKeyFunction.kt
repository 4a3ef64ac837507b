/*
 * Maps an index and a list to the index's decimal text, and the list is never read.
 */
package com.zenvarel.app.page.main.feed

object IndexKeyFunction : Function2<Int, List<*>, String> {
    override fun invoke(index: Int, items: List<*>): String {
        return index.toString()
    }
}

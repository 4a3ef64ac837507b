/*
 * Ignores the list it is given and returns the captured filter items instead.
 */
package app.search.result

import app.search2.SearchFilter

class FilterListLambda(private val filterItems: ArrayList<SearchFilter>) : Function1<List<SearchFilter>, List<SearchFilter>> {
    override fun invoke(sendState: List<SearchFilter>): List<SearchFilter> = filterItems
}

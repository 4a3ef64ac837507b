/*
 * Reducer over lists of category-and-string pairs that ignores the current list and returns the
 * stored pairs unchanged.
 */
package app.maincategory

import app.model.response.CategoryData

internal class PairListStateReducer(private val pairs: List<Pair<CategoryData, String>>) :
    Function1<List<Pair<CategoryData, String>>, List<Pair<CategoryData, String>>> {
    override fun invoke(s: List<Pair<CategoryData, String>>) = pairs
}

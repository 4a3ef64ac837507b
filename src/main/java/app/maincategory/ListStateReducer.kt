/*
 * Reducer that swaps any current category list for the stored list, ignoring its input.
 */
package app.maincategory

import app.model.response.CategoryData

internal class ListStateReducer(private val items: List<CategoryData>) :
    Function1<List<CategoryData>, List<CategoryData>> {
    override fun invoke(s: List<CategoryData>) = items
}

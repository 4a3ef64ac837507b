/*
 * Reducer that discards the current category and returns the one it was given.
 */
package app.maincategory

import app.model.response.CategoryData

internal class ItemReplaceReducer(private val item: CategoryData) : Function1<CategoryData, CategoryData> {
    override fun invoke(s: CategoryData) = item
}

/*
 * Returns the stored category regardless of input, exactly as ItemReplaceReducer does.
 */
package app.maincategory

import app.model.response.CategoryData

internal class ItemStateReducer(private val item: CategoryData) : Function1<CategoryData, CategoryData> {
    override fun invoke(s: CategoryData) = item
}

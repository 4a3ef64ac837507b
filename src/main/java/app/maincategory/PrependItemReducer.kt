/*
 * Ignores the current list, fetches the item's second-level categories by its id and inserts the
 * item itself at index 0.
 */
package app.maincategory

import app.model.response.CategoryData

internal class PrependItemReducer(private val viewModel: MainCategoryViewModel, private val item: CategoryData) : Function1<List<CategoryData>, List<CategoryData>> {
    override fun invoke(s: List<CategoryData>) = viewModel.categoryRepository.findSecondLevelByParent(item.id).apply { add(0, item) }
}

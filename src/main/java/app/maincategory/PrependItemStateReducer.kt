/*
 * Same logic as PrependItemReducer: the item's second-level categories from the repository, with
 * the item placed first, replace the old list.
 */
package app.maincategory

import app.model.response.CategoryData

internal class PrependItemStateReducer(private val viewModel: MainCategoryViewModel, private val item: CategoryData) : Function1<List<CategoryData>, List<CategoryData>> {
    override fun invoke(s: List<CategoryData>) = viewModel.categoryRepository.findSecondLevelByParent(item.id).apply { add(0, item) }
}

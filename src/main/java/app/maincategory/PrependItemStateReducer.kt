package app.maincategory

import app.model.response.Category
import kotlin.jvm.functions.Function1

/**
 * Drops the incoming list and rebuilds it from the repository for this item's id, with the item at
 * index 0.
 */
internal class PrependItemStateReducer(private val viewModel: MainCategoryViewModel, private val item: Category) : Function1<List<Category>, List<Category>> {
    override fun invoke(s: List<Category>) = viewModel.categoryRepository.listFor(item.id).apply { add(0, item) }
}

package app.maincategory

import app.model.response.Category
import kotlin.jvm.functions.Function1

/**
 * Ignores the current list: builds the state from the repository's list for this item's id, with
 * the item inserted first.
 */
internal class PrependItemReducer(private val viewModel: MainCategoryViewModel, private val item: Category) : Function1<List<Category>, List<Category>> {
    override fun invoke(s: List<Category>) = viewModel.categoryRepository.listFor(item.id).apply { add(0, item) }
}

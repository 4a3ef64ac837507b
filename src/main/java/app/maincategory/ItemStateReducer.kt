package app.maincategory

import app.model.response.Category
import kotlin.jvm.functions.Function1

/**
 * Swaps in the captured item, discarding the current value.
 */
internal class ItemStateReducer(private val item: Category) : Function1<Category, Category> {
    override fun invoke(s: Category) = item
}

package app.maincategory

import app.model.response.Category
import kotlin.jvm.functions.Function1

/**
 * Replaces whatever item is current with the captured one, ignoring the previous value.
 */
internal class ItemReplaceReducer(private val item: Category) : Function1<Category, Category> {
    override fun invoke(s: Category) = item
}

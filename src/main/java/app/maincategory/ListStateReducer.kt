package app.maincategory

import app.model.response.Category
import kotlin.jvm.functions.Function1

/**
 * Ignores the current state and returns the captured list itself, so the new state is exactly this
 * list.
 */
internal class ListStateReducer(private val items: ArrayList<Category>) :
    Function1<List<Category>, List<Category>> {
    override fun invoke(s: List<Category>) = items
}

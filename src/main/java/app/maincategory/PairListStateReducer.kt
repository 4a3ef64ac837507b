package app.maincategory

import app.model.response.Category
import kotlin.Pair
import kotlin.jvm.functions.Function1

/**
 * Ignores the current pairs and returns the captured list as the new state.
 */
internal class PairListStateReducer(private val pairs: ArrayList<Pair<Category, String>>) :
    Function1<List<Pair<Category, String>>, List<Pair<Category, String>>> {
    override fun invoke(s: List<Pair<Category, String>>) = pairs
}

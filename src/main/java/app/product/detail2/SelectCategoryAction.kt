/*
 * Click handler that turns the category text into an id and sends a category-selection event
 * through the screen's view model.
 */
package app.product.detail2

internal class SelectCategoryAction(
    private val viewModel: ProductDetailScreen,
    private val categoryIdText: String?
) : Function0<Unit> {

    override fun invoke() {
        // A null categoryIdText becomes -1 and "12" becomes 12. Non-numeric text makes toInt
        // throw.
        val categoryId = categoryIdText?.toInt() ?: -1
        viewModel.viewModel.sendEvent(UiEvent.CategoryEvent.SelectCategory(categoryId))
    }
}

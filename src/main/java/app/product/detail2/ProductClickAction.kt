package app.product.detail2

internal class ProductClickAction(
    private val viewModel: ProductDetailScreen,
    private val productIdText: String?
) : Function0<Unit> {

    override fun invoke() {
        // A missing id becomes -1. Non-numeric text throws NumberFormatException.
        val categoryId = productIdText?.toInt() ?: -1
        viewModel.viewModel.sendEvent(UiEvent.CategoryEvent.SelectCategory(categoryId))
    }
}

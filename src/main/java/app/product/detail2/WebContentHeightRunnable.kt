package app.product.detail2

class WebContentHeightRunnable(
    private val owner: ProductDetailScreen,
    private val height: Int
) : Runnable {
    /**
     * Overwrites webViewContentHeight with height, whatever the old value was.
     */
    override fun run() {
        with(owner.viewModel) { viewState.webViewContentHeight sendState IntStateLambda(height) }
    }
}

package app.product.detail2

class SendErrorRunnable(
    private val owner: ProductDetailScreen,
    private val position: Int
) : Runnable {
    /**
     * Overwrites webViewContentHeight with position, whatever the height was.
     */
    override fun run() {
        with(owner.viewModel) { viewState.webViewContentHeight sendState IntStateLambda(position) }
    }
}

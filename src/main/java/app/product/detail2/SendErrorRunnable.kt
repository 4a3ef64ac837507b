package app.product.detail2

class SendErrorRunnable(
    private val owner: ProductDetailScreen,
    private val position: Int
) : Runnable {
    /**
     * Overwrites webViewContentHeight with position, whatever the height was.
     */
    override fun run() {
        owner.viewModel.sendState(owner.viewModel.viewState.webViewContentHeight, IntStateLambda(position))
    }
}

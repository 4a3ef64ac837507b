package app.delivery.detail

internal class ProductInfoHeaderClickAdapter(
    private val receiver: DeliveryDetailScreen
) : () -> Unit {
    /**
     * Each invocation sends one ToggleProductInfoHeader event to the screen's view model.
     */
    override fun invoke() {
        receiver.viewModel.sendEvent(DeliveryDetailEvent.ToggleProductInfoHeader)
    }
}

/*
 * Sends the product-inquiry button click event to the screen's view model.
 */
package app.obnovio

class ProductInquiryClickHandler(private val screen: ObnoVioScreen) : () -> Unit {
    override fun invoke() {
        screen.viewModel.sendEvent(InquiryEvent.ButtonClick.ProductInquiryButtonClick)
    }
}

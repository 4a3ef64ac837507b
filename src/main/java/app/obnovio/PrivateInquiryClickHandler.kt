/*
 * Sends the secret-inquiry checkbox click event to the screen's view model.
 */
package app.obnovio

class PrivateInquiryClickHandler(private val screen: ObnoVioScreen) : () -> Unit {
    override fun invoke() {
        screen.viewModel.sendEvent(InquiryEvent.ButtonClick.PrivateInquiryButtonClick)
    }
}

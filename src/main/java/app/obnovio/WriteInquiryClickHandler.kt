/*
 * Sends the write-inquiry click event to the screen's view model.
 */
package app.obnovio

class WriteInquiryClickHandler(private val viewModel: ObnoVioScreen) : () -> Unit {
    override fun invoke() {
        viewModel.viewModel.sendEvent(InquiryEvent.ButtonClick.WriteInquiryClick)
    }
}

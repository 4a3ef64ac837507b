/*
 * Sends the my-inquiry checkbox click event to the screen's view model.
 */
package app.obnovio

class MyInquiryCheckBoxClickHandler(private val screen: ObnoVioScreen) : () -> Unit {
    override fun invoke() {
        screen.viewModel.sendEvent(InquiryEvent.ButtonClick.MyInquiryCheckBoxClick)
    }
}

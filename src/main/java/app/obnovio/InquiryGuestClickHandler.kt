/*
 * Click handler for the inquiry field that sends a login event only when the user is a guest.
 */
package app.obnovio

class InquiryGuestClickHandler(
    private val isGuest: Boolean,
    private val viewModel: ObnoVioScreen
) : () -> Unit {
    override fun invoke() {
        if (isGuest) {
            viewModel.viewModel.sendEvent(InquiryEvent.ButtonClick.InquiryLoginClick)
        }
    }
}

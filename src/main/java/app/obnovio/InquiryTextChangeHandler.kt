/*
 * Sends each inquiry-field edit as an InquiryText event. An edit longer than 500 characters is
 * dropped whole, not truncated.
 */
package app.obnovio

class InquiryTextChangeHandler(private val viewModel: ObnoVioScreen) : (String) -> Unit {
    override fun invoke(text: String) {
        // 500자 이하일 때만 반영
        if (text.length <= 500) {
            val filteredText = text.filter { it.isDigit() }
            viewModel.viewModel.sendEvent(InquiryEvent.InquiryInput.InquiryText(text))
        }
    }
}

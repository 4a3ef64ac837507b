/*
 * Passes a bundle to the owner screen's view model as a DeleteInquiry event with the stored key
 * and value, but only when "isResult" is true.
 */
package app.inquiry

import android.os.Bundle

class ResultBundleCallback(
    val owner: InquiryListScreen,
    val requestKey: String,
    val requestValue: String
) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) owner.viewModel.sendEvent(
            InquiryEvent.Action.DeleteInquiry(
                requestKey,
                requestValue
            )
        )
    }
}

/*
 * Defines the user actions that the inquiry list screen sends to its view model through sendEvent:
 * deleting an inquiry by its product and inquiry ids, picking a filter chip, and opening an
 * inquiry's answer.
 */
package app.inquiry

import app.inquiry2.InquiryFilter
import core.base.ViewEvent
import app.model.response.InquiryListResponse

sealed class InquiryEvent : ViewEvent {

    sealed class Action : InquiryEvent() {
        data class DeleteInquiry(
            val productId: String,
            val inquiryId: String,
        ) : Action()

        data class FilterChipSelected(
            val chipType: InquiryFilter,
        ) : Action()

        data class OpenInquiryAnswer(
            val inquiry: InquiryListResponse.InquiryData,
        ) : Action()
    }
}

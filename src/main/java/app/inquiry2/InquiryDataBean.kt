/*
 * Pairs one inquiry entry from the list response with its isOpened flag.
 */
package app.inquiry2

import app.model.response.InquiryListResponse

data class InquiryDataWrapper(
    val dataBean: InquiryListResponse.InquiryData,
    val isOpened: Boolean
)

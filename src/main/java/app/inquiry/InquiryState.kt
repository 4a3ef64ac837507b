/*
 * Holds the three observable values the inquiry list screen reads: the wrapped inquiry rows, the
 * selected filter chip and the total inquiry count.
 */
package app.inquiry

import app.inquiry2.InquiryDataWrapper
import app.inquiry2.InquiryFilter
import core.base.ObservableState2
import core.base.ViewState

data class InquiryState(
    val inquiriesListData: ObservableState2<List<InquiryDataWrapper>>,
    val selectChipType: ObservableState2<InquiryFilter>,
    val totalInquiryCount: ObservableState2<Int>,
) : ViewState

/*
 * Shows InquiryFilter chips with no title by passing them to chipList, labelling each chip by its
 * title and letting the caller turn scrolling off.
 */
package app.compose.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.inquiry2.InquiryFilter
import kotlinx.collections.immutable.ImmutableList

/**
 * The filter chips alone (no title), over the shared chip row.
 */
@Composable
fun ChipListOnlyUi(
    filterData: ImmutableList<InquiryFilter>,
    selectedFilter: InquiryFilter,
    onChipSelected: (InquiryFilter) -> Unit,
    listState: LazyListState,
    scrollable: Boolean,
) {
    // Scroll position lives in the caller's listState, and the highlighted chip is whichever
    // selectedFilter the caller passes in.
    chipList(
        listState = listState,
        itemList = filterData,
        selectedItem = selectedFilter,
        onSelectListener = onChipSelected,
        userScrollEnabled = scrollable,
        label = { it.title },
    )
}

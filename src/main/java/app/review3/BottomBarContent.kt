/*
 * Shows the sort control, labelled with the sortLabel of the current product filter read from the
 * view model.
 */
package app.review3

import app.compose.common.SortFilter
import androidx.compose.runtime.Composable

// ViewModel에서 필터 가져와서 SortFilter 표시


internal class BottomBarContent(
    private val screen: ProductReviewScreen
) {
    @Composable
    operator fun invoke() {
        val currentFilter = screen.viewModel.value(
            screen.viewModel.screenState().productFilter
        )
        // Tapping sends an order-filter event carrying the filter read at tap time, not this
        // captured value.
        SortFilter(
            orderText = currentFilter.sortLabel,
            defaultFilterClickListener = OrderFilterFunction(screen)
        )
    }
}
